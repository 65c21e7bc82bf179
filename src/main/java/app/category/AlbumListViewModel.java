/*
 * Loads one page of a category's albums and publishes the outcome through albumsLiveData as
 * Resource values. A load requests a token from UserSession, flat-maps it to the HomeApi
 * category-album query, stores the server's total page count in the inherited threshold field, and
 * drops VIP albums. It then posts loading, followed by one of three results: success with the
 * list, an argument-less success when the page is empty, or an error. The threshold written here
 * is inherited ScrollThresholdController state that persists across calls on the same instance.
 */
package app.category;

import android.app.Application;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import recycler.support.ScrollThresholdController;
import rx.transform.IoMainTransformer;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.AlbumListPage;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.resources2.TimestampViewModel;
import app.util2.JsonUtils;
import app.wear.api.HomeApi;

import java.util.ArrayList;
import java.util.List;

public class AlbumListViewModel extends ScrollThresholdController {

    /**
     * Every call posts at least one Resource here. postValue lets the chain's callbacks publish
     * from a background thread; if several values arrive before the main thread runs, observers
     * see only the latest.
     */
    public MutableLiveData<com.miroria.wearkid.core.http.api.entity.Resource<List<AlbumInfo>>> albumsLiveData = new MutableLiveData<>();

    public AlbumListViewModel(Application application) {
        super(application);
    }

    /**
     * When the inherited threshold check rejects pageIndex, this posts an argument-less success,
     * the same value an empty server page produces. It then returns with no network call and no
     * loading post.
     */
    public void loadAlbums(final String id, final int pageIndex) {
        if (isBeyondThreshold(pageIndex)) {
            albumsLiveData.postValue(com.miroria.wearkid.core.http.api.entity.Resource.success());
            return;
        }

        Disposable subscription = UserSession.getInstance().requestToken()
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        String token = (String) o;
                        // The id string is parsed with JsonUtils.parseInt, and pageIndex is passed
                        // through unchanged, so the first page number is whatever the caller
                        // starts from.
                        return ApiClientFactory.createService(HomeApi.class)
                                .queryCategoryAlbums(JsonUtils.parseInt(id), "0,1,2",
                                        pageIndex, ImageDimens.avatarSize, ImageDimens.thumbnailSize, 20);
                    }
                })
                .map(new Function<AlbumListPage, List<AlbumInfo>>() {
                    @Override
                    public List<AlbumInfo> apply(AlbumListPage albumListPage) throws Exception {
                        // A null page, or a null or empty list, raises NoMoreDataException. The
                        // error consumer turns that into a success rather than an error, so an
                        // exhausted category ends without an error state.
                        if (albumListPage == null || AppUtils.isNullOrEmpty(albumListPage.getList())) {
                            throw new NoMoreDataException();
                        }

                        // 记录当前总页数
                        threshold = albumListPage.getTotal_page();

                        return albumListPage.getList();
                    }
                })
                // 过滤掉VIP专辑
                .map(new Function<List<AlbumInfo>, List<AlbumInfo>>() {
                    @Override
                    public List<AlbumInfo> apply(List<AlbumInfo> albumInfos) {
                        // The filter builds a new list of the non-VIP items in server order. For
                        // example, a page of 20 with 3 VIP albums yields 17. An all-VIP page
                        // yields an empty list that is still posted as success with data, and
                        // threshold was already updated for it.
                        List<AlbumInfo> data = new ArrayList<>();

                        for (AlbumInfo item : albumInfos) {
                            if (!item.getIs_vip()) {
                                data.add(item);
                            }
                        }
                        return data;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Loading is posted on subscription, before the token request, so
                        // observers see it even if the token or API step then fails.
                        albumsLiveData.postValue(com.miroria.wearkid.core.http.api.entity.Resource.loading());
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<List<AlbumInfo>>() {
                    @Override
                    public void accept(List<AlbumInfo> data) {
                        albumsLiveData.postValue(com.miroria.wearkid.core.http.api.entity.Resource.success(data));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);

                        // Only NoMoreDataException maps to the data-less success. Any other
                        // failure, including a failed token request, posts an error with an empty
                        // message.
                        if (throwable instanceof NoMoreDataException) {
                            albumsLiveData.postValue(com.miroria.wearkid.core.http.api.entity.Resource.success());

                        } else {
                            albumsLiveData.postValue(com.miroria.wearkid.core.http.api.entity.Resource.error(""));
                        }
                    }
                });

        // The subscription is added to the inherited disposables container so it is held alongside
        // the controller's other subscriptions.
        disposables.add(subscription);
    }

}
