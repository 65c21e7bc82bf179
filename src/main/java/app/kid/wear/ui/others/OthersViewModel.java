/*
 * Holds the state of another user's profile page. It has LiveData for user info, friend info,
 * friend request status and friend actions, a FriendRepository and a nested MedalViewModel. Its
 * cached friendStatus is set by FriendInfoConsumer and updated in place by the friend observers.
 * The consumers in this package post into its LiveData, and the observers read from it.
 */
package app.kid.wear.ui.others;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.UserExpInfo;
import app.friend.ApplyStatus;
import app.friend.FriendRepository;
import app.medal.MedalViewModel;
import f.j.b.p.rank.UserRankCodeViewModel;

/**
 * 他人首页Logic
 */

public class OthersViewModel extends UserRankCodeViewModel {

    public final FriendRepository dataSource;
    public final androidx.lifecycle.MutableLiveData<Resource<UserExpInfo>> userInfoLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Resource<ApplyStatus>> friendInfoLiveData = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Receives ApplyStatus results of status lookups and friend requests from FriendStatusConsumer
     * and FollowErrorConsumer.
     */
    public final androidx.lifecycle.MutableLiveData<Resource<ApplyStatus>> statusLiveData;

    /**
     * Receives the user id a friend action succeeded for, or an empty error, from
     * FollowSuccessConsumer and FriendOpErrorConsumer.
     */
    public final androidx.lifecycle.MutableLiveData<Resource<Long>> followLiveData;

    public final MedalViewModel medalViewModel;

    /**
     * Null until friend info loads; after that FriendApplyObserver and FriendDeleteObserver
     * overwrite its code field in place instead of replacing it.
     */
    public ApplyStatus friendStatus;

    public OthersViewModel(Application application) {
        super(application);
        dataSource = new FriendRepository();
        statusLiveData = new androidx.lifecycle.MutableLiveData<>();
        followLiveData = new androidx.lifecycle.MutableLiveData<>();
        medalViewModel = new MedalViewModel(application);
    }

    /**
     * medalViewModel is created directly rather than through a provider, so its onCleared is forwarded from
     * here.
     */
    @Override
    public void onCleared() {
        super.onCleared();

        medalViewModel.onCleared();
    }


}
