/*
 * Fetches the user's achieved wish list in pages of 20 and posts each page to bookListLiveData.
 * The total page count from each response is stored in the inherited threshold. Once
 * isBeyondThreshold reports a page past it, loadPage skips the request and posts an empty success
 * instead. An empty server page and any other failure are reported on the same LiveData, the first
 * as an empty success and the second as an error.
 */
package app.library.wishlist;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.business.UserSession;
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

public final class WishBookListViewModel extends ScrollThresholdController {
    public final MutableLiveData<Resource<List<PoolListItem>>> bookListLiveData = new MutableLiveData<>();

    public WishBookListViewModel(Application application) {
        super(application);
    }

    public void loadPage(int pageIndex) {
        // Posting an empty list rather than an error keeps the end of paging on the success path.
        if (isBeyondThreshold(pageIndex)) {
            bookListLiveData.postValue(Resource.success(new ArrayList<>()));
            return;
        }
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        Disposable disposable =

                ApiClientFactory.instance(WishApi.class)
                        .getUserAchievedWishList(
                                pageIndex,
                                20,
                                JsonUtils.parseLong(userInfo.uid),
                                ImageDimens.avatarSize,
                                ImageDimens.thumbnailSize
                        )
                        .map(response -> {
                            // An empty list is raised as NoMoreDataException, which the error
                            // handler below maps back to an empty success. It is therefore not
                            // reported as a failure, and threshold keeps its earlier value.
                            if (AppUtils.isNullOrEmpty(response.getData().getList())) {
                                throw new NoMoreDataException();
                            }
                            // For example, a response with totalPage 3 sets threshold to 3 for the
                            // next loadPage check.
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
                                        // Any other failure posts an error with an empty message;
                                        // no ApiException message is read here.
                                        bookListLiveData.postValue(Resource.error(""));
                                    }
                                }
                        );

        disposables.add(disposable);
    }
}
