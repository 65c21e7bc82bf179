package app.friend;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.wear.api.FriendApi;
import app.gift.trade.FriendPage;
import app.util2.JsonUtils;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import recycler.support.ScrollThresholdController;

import g.a.u.b;
import g.a.w.e_2;
import g.a.w.f_2;

/**
 * 好友申请 ViewModel
 */
public class FriendViewModel extends ScrollThresholdController {
    /**
     * FriendRepository passed to both response mappers.
     */
    public final FriendRepository loadFriendPage;

    /**
     * applyLiveData carries application pages. operateLiveData carries the outcome of accepting or
     * refusing one.
     */
    public final d.o.p_2<Resource<FriendPage>> applyLiveData;
    public final d.o.p_2<Resource<ApplyStatus>> operateLiveData;

    public FriendViewModel(Application application) {
        super(application);
        loadFriendPage = new FriendRepository();
        applyLiveData = new d.o.p_2<>();
        operateLiveData = new d.o.p_2<>();
    }

    /**
     * 加载指定页码...
     *
     * @param page 待加载页码
     */

    public void loadPage(final int page) {
        // When the page is past threshold, no request is sent. An empty FriendPage is posted as
        // success so the list can finish loading.
        if (isBeyondThreshold(page)) {
            FriendPage friendPage = new FriendPage();
            applyLiveData.i(Resource.success(friendPage));
            return;
        }
        b disposable = createFriendPageObservable(page)
                .b(new IoMainTransformer())
                .n(new e_2<FriendPage>() {
                    @Override
                    public void accept(FriendPage result) {
                        // threshold holds the server's latest total page count, which later
                        // isBeyondThreshold checks use.
                        threshold = result.getTotalPage();
                        applyLiveData.i(Resource.success(result));
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        TimestampViewModel.logThrowable(error);
                        // Failures are logged, then posted as an error resource that carries no
                        // message.
                        applyLiveData.i(Resource.error(""));
                    }
                });
        compositeDisposable.c(disposable);
    }

    /**
     * 加载指定页码
     */
    public final g.a.n_2<FriendPage> createFriendPageObservable(int page) {
        // Asks for 20 applications per page. The current user's uid is parsed from the stored user
        // info.
        return ApiClientFactory.create(FriendApi.class)
                .getFriendApplyList(20, page, JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid))
                .j(new FriendPageResponseMapper(loadFriendPage))
                .j(new f_2<FriendPage, FriendPage>() {
                    @Override
                    public FriendPage apply(FriendPage result) {
                        // Set here as well, so handleApply's reload of page 1 also updates
                        // threshold without going through loadPage.
                        threshold = result.getTotalPage();
                        result.getTotalCount();
                        return result;
                    }
                });
    }

    /**
     * Sends an accept or refuse request (type) for userId, then reloads page 1 so the result
     * carries the updated pending totals.
     */
    public void handleApply(long userId, int type) {
        b disposable =
                ApiClientFactory.create(FriendApi.class)
                        .handleFriendApply(userId, type,
                                JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid))
                        .j(new ApplyResponseMapper(loadFriendPage, userId, type))
                        .g(new f_2<ApplyStatus, g.a.n_2<ApplyStatus>>() {
                            @Override
                            public g.a.n_2<ApplyStatus> apply(ApplyStatus applyStatus) {
                                // Page 1 is reloaded after the handle request succeeds, so its
                                // totals already exclude the handled application.
                                return createFriendPageObservable(1)
                                        .j(new PageCountMapper(this, applyStatus));
                            }
                        })
                        .b(new IoMainTransformer())
                        .n(new e_2<ApplyStatus>() {
                            @Override
                            public void accept(ApplyStatus result) {
                                operateLiveData.i(Resource.success(result));
                            }
                        }, new e_2<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                TimestampViewModel.logThrowable(error);
                                if (error instanceof ApiException) {
                                    int errorCode = ((ApiException) error).getErrorCode();
                                    // Some API error codes still count as a finished handling.
                                    // They are posted as success with that code and the request
                                    // type in flag, so the UI updates as it would on success.
                                    if (ApplyStatus.isAcceptableCode(errorCode)) {
                                        ApplyStatus responseEntry = new ApplyStatus(errorCode, userId);
                                        responseEntry.flag = type;
                                        operateLiveData.i(Resource.success(responseEntry));
                                        return;
                                    }
                                }
                                operateLiveData.i(Resource.error(""));
                            }
                        });
        compositeDisposable.c(disposable);
    }

}
