/*
 * Loads pages of users who liked the current user, 20 per page, and posts each page or an error to
 * likeResult. The success path also stores the page's total page count in threshold, which
 * LikeListLoadHandler reads to choose between replacing and appending.
 */
package app.friend;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserSession;
import app.gift.trade.FriendRankResponse;
import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import f.j.b.p.rank.UserRankCodeViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.wear.api.UserApi;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * likeDataSource is created in this class, so onCleared() forwards to it after the parent.
 */
public class LikeListViewModel extends FriendViewModel {

    // 点赞列表数据
    public final MutableLiveData<Resource<FriendRankResponse.FriendListPage>> likeResult = new MutableLiveData<>();

    public final UserRankCodeViewModel likeDataSource;

    public LikeListViewModel(Application application) {
        super(application);
        likeDataSource = new UserRankCodeViewModel(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        likeDataSource.onCleared();
    }

    /**
     * pageNum is passed straight to the server, and no last-page check is made here, unlike
     * FriendListViewModel.loadFriendList.
     */
    public void loadLikeList(int pageNum) {
        Disposable disposable = ApiClientFactory.createService(UserApi.class)
                .getGiveLikeToMeUserList(UserSession.getInstance().getUid(), pageNum, 20)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        ApiResponse response = (ApiResponse) o;
                        // threshold is set before the post so the handler reading it for this page
                        // sees this page's total.
                        threshold = ((FriendRankResponse.FriendListPage) response.getData()).getTotalPage();
                        likeResult.postValue(Resource.success((FriendRankResponse.FriendListPage) response.getData()));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        TimestampViewModel.logThrowable((Throwable) o);
                        // Every failure posts an error with an empty message; the throwable itself
                        // is only logged.
                        likeResult.postValue(Resource.error(""));
                    }
                });
        // Kept in disposables so the view model owns the request.
        disposables.add(disposable);
    }
}
