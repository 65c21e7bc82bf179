/*
 * Loads pages of pending friend applications and sends accept or refuse decisions to the server,
 * publishing results through two LiveData fields. loadPage posts each page to applyLiveData, or
 * posts an empty page once the requested page is past the threshold. handleApply sends the
 * decision, reloads page 1 so the returned ApplyStatus carries the current pending totals, and
 * posts that status to operateLiveData. Both requests run through IoMainTransformer and are kept
 * in the inherited disposables.
 */
package app.friend;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.FriendApi;
import app.gift.trade.FriendPage;
import app.util2.JsonUtils;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import recycler.support.ScrollThresholdController;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 好友申请 ViewModel
 */
public class FriendViewModel extends ScrollThresholdController {
    public final FriendRepository friendRepository;

    public final androidx.lifecycle.MutableLiveData<Resource<FriendPage>> applyLiveData;
    public final androidx.lifecycle.MutableLiveData<Resource<ApplyStatus>> operateLiveData;

    public FriendViewModel(Application application) {
        super(application);
        friendRepository = new FriendRepository();
        applyLiveData = new androidx.lifecycle.MutableLiveData<>();
        operateLiveData = new androidx.lifecycle.MutableLiveData<>();
    }

    /**
     * 加载指定页码...
     *
     * @param page 待加载页码
     */

    public void loadPage(final int page) {
        // When isBeyondThreshold(page) holds, an empty FriendPage is posted as success and no
        // request is made.
        if (isBeyondThreshold(page)) {
            FriendPage friendPage = new FriendPage();
            applyLiveData.postValue(Resource.success(friendPage));
            return;
        }
        Disposable disposable = createFriendPageObservable(page)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<FriendPage>() {
                    @Override
                    public void accept(FriendPage result) {
                        // threshold is set both in the map step of createFriendPageObservable and
                        // here, each time from the same totalPage.
                        threshold = result.getTotalPage();
                        applyLiveData.postValue(Resource.success(result));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        TimestampViewModel.logThrowable(error);
                        // Failures are logged and posted as an error Resource, and the throwable
                        // itself is not passed on.
                        applyLiveData.postValue(Resource.error(""));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 加载指定页码
     */
    public final io.reactivex.Single<FriendPage> createFriendPageObservable(int page) {
        // Requests 20 applications per page for the signed-in user's uid parsed to a long, then
        // maps the response through NewFriendListMapper with the repository.
        return ApiClientFactory.create(FriendApi.class)
                .getFriendApplyList(20, page, JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid))
                .map(new NewFriendListMapper(friendRepository))
                .map(new Function<FriendPage, FriendPage>() {
                    @Override
                    public FriendPage apply(FriendPage result) {
                        // Setting threshold here means the page-1 reload inside handleApply also
                        // refreshes it, not only loadPage.
                        threshold = result.getTotalPage();
                        result.getTotalCount();
                        return result;
                    }
                });
    }

    /**
     * type is sent to the server with the target userId and is copied into the ApplyStatus flag on
     * the acceptable-error path below.
     */
    public void handleApply(long userId, int type) {
        Disposable disposable =
                ApiClientFactory.create(FriendApi.class)
                        .handleFriendApply(userId, type,
                                JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid))
                        .map(new ApplyStatusMapper(friendRepository, userId, type))
                        .flatMap(new Function<ApplyStatus, io.reactivex.Single<ApplyStatus>>() {
                            @Override
                            public io.reactivex.Single<ApplyStatus> apply(ApplyStatus applyStatus) {
                                // After the decision succeeds, page 1 is fetched again, and
                                // PageCountMapper copies its totals into that same ApplyStatus.
                                return createFriendPageObservable(1)
                                        .map(new PageCountMapper(this, applyStatus));
                            }
                        })
                        .compose(new IoMainTransformer())
                        .subscribe(new Consumer<ApplyStatus>() {
                            @Override
                            public void accept(ApplyStatus result) {
                                operateLiveData.postValue(Resource.success(result));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                TimestampViewModel.logThrowable(error);
                                // An ApiException whose code passes ApplyStatus.isAcceptableCode
                                // is posted as success, with an ApplyStatus built from the code
                                // and userId and its flag set to type. Every other failure posts
                                // an error Resource.
                                if (error instanceof ApiException) {
                                    int errorCode = ((ApiException) error).getErrorCode();
                                    if (ApplyStatus.isAcceptableCode(errorCode)) {
                                        ApplyStatus responseEntry = new ApplyStatus(errorCode, userId);
                                        responseEntry.flag = type;
                                        operateLiveData.postValue(Resource.success(responseEntry));
                                        return;
                                    }
                                }
                                operateLiveData.postValue(Resource.error(""));
                            }
                        });
        disposables.add(disposable);
    }

}
