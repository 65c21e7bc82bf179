/*
 * Backs the wish pool screen with three LiveData streams: poolLiveData for the level list,
 * bookListLiveData for paged album lists of one level, and levelLiveData for a level request's
 * status code. loadList fetches the levels and posts them, or an error with an empty message.
 * loadPool fetches pages of 20 for one level id and keeps the total page count in the inherited
 * threshold. The static extractors and on* callbacks map responses and errors onto these streams,
 * and each subscription is added to the inherited disposables.
 */
package app.library.wishlist;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.library.wishlist.PoolLevelItem;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.ApiResponse;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.resources2.TimestampViewModel;
import recycler.support.ScrollThresholdController;
import rx.transform.IoMainTransformer;
import app.util2.JsonUtils;
import app.wear.api.WishApi;
import app.wish.sign.PoolListItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class WishListPoolViewModel extends ScrollThresholdController {

    public final MutableLiveData<Resource<List<PoolListItem>>> bookListLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<PoolLevelItem>>> poolLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<Integer>> levelLiveData = new MutableLiveData<>();

    public WishListPoolViewModel(Application application) {
        super(application);
    }

    /**
     * The response code is returned as data rather than raised, so a non-zero code is not treated
     * as an error at this step.
     */
    public static Integer extractLevelCode(ApiResponse<?> response) {
        return response.getCode();
    }

    public void onLevelLoading(Disposable disposable) {
        levelLiveData.postValue(Resource.loading());
    }

    public void onLevelLoaded(Integer code) {
        levelLiveData.postValue(Resource.success(code));
    }

    /**
     * An ApiException keeps its own message; any other failure posts an error with an empty
     * message.
     */
    public void onLevelError(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        if (throwable instanceof ApiException) {
            levelLiveData.postValue(Resource.error(((ApiException) throwable).getErrorMsg()));
        } else {
            levelLiveData.postValue(Resource.error(""));
        }
    }

    public void loadList() {
        Disposable disposable =
                ApiClientFactory.instance(WishApi.class)
                        .getWishPoolLevelList()
                        .map(WishListPoolViewModel::extractList)
                        .compose(new IoMainTransformer<>())
                        .subscribe(
                                this::onListLoaded,
                                this::onListError
                        );
        disposables.add(disposable);
    }

    /**
     * The data is returned as it is, so a null list from the server reaches poolLiveData as a
     * success with null data.
     */
    private static List<PoolLevelItem> extractList(ApiResponse<List<PoolLevelItem>> response) {
        return response.getData();
    }


    private void onListLoaded(List<PoolLevelItem> list) {
        poolLiveData.postValue(Resource.success(list));
    }

    /**
     * Every list failure, whether an ApiException or not, posts an error with an empty message.
     */
    private void onListError(Throwable throwable) {
        TimestampViewModel.logThrowable(throwable);
        poolLiveData.postValue(Resource.error(""));
    }

    public void loadPool(int pageIndex, int levelId) {
        // Once isBeyondThreshold reports pageIndex past the stored total, the request is skipped
        // and Resource.success() is posted with no list rather than an empty one.
        if (isBeyondThreshold(pageIndex)) {
            bookListLiveData.postValue(Resource.success());
            return;
        }
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        Disposable disposable =
                ApiClientFactory.instance(WishApi.class)
                        .getWishPoolAlbumList(
                                levelId,
                                pageIndex,
                                20,
                                JsonUtils.parseLong(userInfo.uid),
                                ImageDimens.avatarSize,
                                ImageDimens.thumbnailSize
                        )
                        .map(response -> {
                            // An empty page is thrown as NoMoreDataException and turned into an
                            // empty-list success below, so threshold keeps its earlier value.
                            // Otherwise threshold takes this page's totalPage, for example 4, for
                            // the next loadPool check.
                            if (AppUtils.isNullOrEmpty(response.getData().getList())) {
                                throw new NoMoreDataException();
                            }
                            threshold = response.getData().getTotalPage();
                            return response.getData().getList();
                        })
                        .compose(new IoMainTransformer<>())
                        .subscribe(
                                list -> {
                                    bookListLiveData.postValue(Resource.success(list));
                                },
                                throwable -> {
                                    TimestampViewModel.logThrowable(throwable);
                                    if (throwable instanceof NoMoreDataException) {
                                        bookListLiveData.postValue(Resource.success(new ArrayList<>()));
                                    } else {
                                        // Every other failure, an ApiException included, posts an
                                        // error with an empty message.
                                        bookListLiveData.postValue(Resource.error(""));
                                    }
                                }
                        );

        disposables.add(disposable);
    }
}
