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
    public final d.o.p_2<Resource<UserExpInfo>> userInfoLiveData = new d.o.p_2<>();
    public final d.o.p_2<Resource<ApplyStatus>> friendInfoLiveData = new d.o.p_2<>();

    public final d.o.p_2<Resource<ApplyStatus>> statusLiveData;

    public final d.o.p_2<Resource<Long>> followLiveData;

    public final MedalViewModel repo;

    /**
     * Null until friend info arrives. FriendInfoConsumer replaces it, and the apply and delete
     * observers edit its code in place.
     */
    public ApplyStatus friendStatus;

    public OthersViewModel(Application application) {
        super(application);
        dataSource = new FriendRepository();
        statusLiveData = new d.o.p_2<>();
        followLiveData = new d.o.p_2<>();
        repo = new MedalViewModel(application);
    }

    /**
     * repo is created directly rather than through a provider, so its onCleared is forwarded from
     * here.
     */
    @Override
    public void onCleared() {
        super.onCleared();

        repo.onCleared();
    }


}
