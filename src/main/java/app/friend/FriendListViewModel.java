/*
 * Holds the friend screen's state: the paged friend ranking, the gift trade and confirmation
 * results, the delayed-hide flag, and two helper view models it creates and clears itself.
 * createGiftTransaction and loadFriendList each send one request through IoMainTransformer, post a
 * Resource from their success or error consumer, and add the subscription to disposables.
 * friendTotalPage starts at -1 and is updated by each successful page, so later calls can stop
 * without a request.
 */
package app.friend;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.business.UserSession;
import app.gift.trade.FriendRankResponse;
import app.home.model.trade.GiftTradData;
import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import f.j.b.p.rank.UserRankCodeViewModel;
import app.redpoint.RedPointViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.text.AppUtils;
import app.theme.z1.LevelProgress;
import app.wear.api.FriendApi;
import app.wear.api.GiftApi;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FriendListViewModel extends FriendViewModel {

    /**
     * -1 means no page has loaded yet, so no limit is applied; after a success it holds the
     * server's total page count.
     */
    public int friendTotalPage = -1;

    // 好友排行数据
    public final MutableLiveData<Resource<FriendRankResponse>> friendListResult = new MutableLiveData<>();

    // 一分钟后隐藏新好友申请
    public final MutableLiveData<Boolean> delayHideResult = new MutableLiveData<>();

    /**
     * Result of createGiftTransaction; a reply with null data is posted as an error rather than a
     * success.
     */
    public final MutableLiveData<Resource<GiftTradData>> giftTradeResult = new MutableLiveData<>();

    /**
     * Filled by FriendApplyInfoConsumer on success and ApplyErrorConsumer on failure.
     */
    public final MutableLiveData<Resource<LevelProgress>> giftConfirmResult = new MutableLiveData<>();

    public final UserRankCodeViewModel friendDataSource;
    public RedPointViewModel redPointViewModel;

    public Disposable disposable;

    public FriendListViewModel(Application application) {
        super(application);
        friendDataSource = new UserRankCodeViewModel(application);
        redPointViewModel = new RedPointViewModel(application);
    }

    @Override
    public void onCleared() {
        // Both data sources are created in this class, so their onCleared() is forwarded here after the
        // parent's.
        super.onCleared();
        friendDataSource.onCleared();
        redPointViewModel.onCleared();
    }

    /**
     * 发起赠送礼物的交易
     */
    public void createGiftTransaction(long albumId, long receiverId, int giftCategoryId, int quantity) {
        // The sender id is read from UserSession at call time rather than passed in.
        Disposable disposable = ApiClientFactory.createService(GiftApi.class)
                .createGiftTransaction(UserSession.getInstance().getUid(), albumId, receiverId, giftCategoryId, quantity)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        ApiResponse response = (ApiResponse) o;
                        // Null data counts as a failure with an empty message, so observers never
                        // receive a success without a trade.
                        if (response.getData() == null) {
                            giftTradeResult.postValue(Resource.error(""));
                        } else {
                            giftTradeResult.postValue(Resource.success((GiftTradData) response.getData()));
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable error = (Throwable) o;
                        TimestampViewModel.logThrowable(error);
                        if (error instanceof ApiException) {
                            // postError takes both the error and the target LiveData. Other
                            // throwables post an error with an empty message.
                            AppUtils.postError(error, giftTradeResult);
                        } else {
                            giftTradeResult.postValue(Resource.error(""));
                        }
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 请求好友列表
     */
    public void loadFriendList(int pageNum, boolean loadMore) {
        // Past the known last page, a newly built FriendRankResponse is posted as a success
        // without a network call. For example, with friendTotalPage 3, pageNum 4 returns at once
        // while pageNum 3 still loads.
        if (friendTotalPage != -1 && pageNum > friendTotalPage) {
            friendListResult.postValue(Resource.success(new FriendRankResponse()));
            return;
        }

        // Pages are fetched 20 at a time with the session uid and the avatar and thumbnail sizes
        // from ImageDimens; loadMore is passed on to the server.
        Disposable disposable = ApiClientFactory.createService(FriendApi.class)
                .getFriendList(20, pageNum, UserSession.getInstance().getUidAsLong(), loadMore,
                        ImageDimens.avatarSize, ImageDimens.thumbnailSize)
                .map(new FriendListMapper(friendRepository))
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        FriendRankResponse response = (FriendRankResponse) o;
                        // Safe to dereference because FriendListMapper has already rejected a null
                        // friend list. The limit is set before the post so observers acting on
                        // this result see it.
                        friendTotalPage = response.getFriendList().getTotalPage();
                        friendListResult.postValue(Resource.success(response));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // Unlike createGiftTransaction, API errors skip postError; every failure posts an
                        // empty message.
                        TimestampViewModel.logThrowable((Throwable) o);
                        friendListResult.postValue(Resource.error(""));
                    }
                });
        // Kept in disposables so the view model owns the request.
        disposables.add(disposable);
    }
}
