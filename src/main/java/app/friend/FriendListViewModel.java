package app.friend;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserManager;
import app.gift.trade.FriendRankResponse;
import app.gift.trade.GiftTradeData;
import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import app.http.config.RequestConfig;
import f.j.b.p.rank.UserRankCodeViewModel;
import app.redpoint.RedPointViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.text.AppUtils;
import app.theme.z1.LevelProgress;
import app.wear.api.FriendApi;
import app.wear.api.GiftApi;

import d.o.p_2;
import g.a.u.b;
import g.a.w.e_2;

/**
 * Holds friend rank, gift transaction and friend-apply results; friendTotalPage stays -1 until a
 * page has loaded.
 */
public class FriendListViewModel extends FriendViewModel {

    /**
     * -1 means the total page count is unknown, and then page requests are always sent.
     */
    public int friendTotalPage = -1;

    // 好友排行数据
    public final p_2<Resource<FriendRankResponse>> friendListResult = new p_2<>();

    // 删除好友的结果
    public final p_2<Boolean> deleteFriendResult = new p_2<>();

    public final p_2<Resource<GiftTradeData>> newFriendListResult = new p_2<>();

    public final p_2<Resource<LevelProgress>> friendApplyResult = new p_2<>();

    public final UserRankCodeViewModel friendDataSource;
    public RedPointViewModel newFriendDataSource;

    public b disposable;

    public FriendListViewModel(Application application) {
        super(application);
        friendDataSource = new UserRankCodeViewModel(application);
        newFriendDataSource = new RedPointViewModel(application);
    }

    @Override
    public void b() {
        // Both data sources are created in this class, so their b() is forwarded here after the
        // parent's.
        super.b();
        friendDataSource.b();
        newFriendDataSource.b();
    }

    /**
     * 加载收到礼物列表
     */
    public void loadApplyList(long giftQueryId, long end, int type, int pageSize) {
        b disposable = ApiClientFactory.createService(GiftApi.class)
                .createGiftTransaction(UserManager.getInstance().getUid(), giftQueryId, end, type, pageSize)
                .b(new IoMainTransformer())
                .n(new e_2() {
                    @Override
                    public void accept(Object o) {
                        ApiResponse response = (ApiResponse) o;
                        // Null data is posted as an error with empty message, not as an empty
                        // list.
                        if (response.getData() == null) {
                            newFriendListResult.i(Resource.error(""));
                        } else {
                            newFriendListResult.i(Resource.success((GiftTradeData) response.getData()));
                        }
                    }
                }, new e_2() {
                    @Override
                    public void accept(Object o) {
                        Throwable error = (Throwable) o;
                        TimestampViewModel.logThrowable(error);
                        // API errors go through AppUtils.postError; anything else posts an error
                        // with empty message.
                        if (error instanceof ApiException) {
                            AppUtils.postError(error, newFriendListResult);
                        } else {
                            newFriendListResult.i(Resource.error(""));
                        }
                    }
                });
        disposables.c(disposable);
    }

    /**
     * 请求好友列表
     */
    public void loadFriendList(int pageNum, boolean loadMore) {
        // Past the last known page no request is made and an empty FriendRankResponse is posted as
        // success; with friendTotalPage 5, pageNum 6 stops here.
        if (friendTotalPage != -1 && pageNum > friendTotalPage) {
            friendListResult.i(Resource.success(new FriendRankResponse()));
            return;
        }

        // Page size is fixed at 20; FriendListMapper turns a missing list into an error.
        b disposable = ApiClientFactory.createService(FriendApi.class)
                .getFriendList(20, pageNum, UserManager.getInstance().getUidAsLong(), loadMore,
                        RequestConfig.queryType, RequestConfig.querySource)
                .j(new FriendListMapper(repository))
                .b(new IoMainTransformer())
                .n(new e_2() {
                    @Override
                    public void accept(Object o) {
                        FriendRankResponse response = (FriendRankResponse) o;
                        // Updated on every successful page so the bound above follows the latest
                        // server count.
                        friendTotalPage = response.getFriendList().getTotalPage();
                        friendListResult.i(Resource.success(response));
                    }
                }, new e_2() {
                    @Override
                    public void accept(Object o) {
                        // Unlike loadApplyList, API errors skip postError; every failure posts an
                        // empty message.
                        TimestampViewModel.logThrowable((Throwable) o);
                        friendListResult.i(Resource.error(""));
                    }
                });
        disposables.c(disposable);
    }
}
