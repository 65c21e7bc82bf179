/*
 * Loads recommended album pages for the popular list and reports loading, success and error
 * through albumsLiveData. Each request sends the session user's age, sex and uid, a page size of
 * 20 and fixed image sizes. Each non-empty response writes its total page count into the inherited
 * threshold field, which isBeyondThreshold checks before the next call. An exhausted or rejected
 * page is posted as a success without data, which PopularLoadMoreHelper reads as the end of the
 * list.
 */
package app.popular.ui;

import android.app.Application;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.AlbumListPage;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import recycler.support.ScrollThresholdController;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.wear.api.HomeApi;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import io.reactivex.disposables.Disposable;

public class PopularViewModel extends ScrollThresholdController {

    public MutableLiveData<Resource<List<AlbumInfo>>>
            albumsLiveData = new MutableLiveData<>();

    public PopularViewModel(Application application) {
        super(application);
    }

    public void loadAlbums(int pageIndex) {
        // A rejected index posts the data-less success at once, with no request and no loading
        // state.
        if (isBeyondThreshold(pageIndex)) {
            albumsLiveData.postValue(Resource.success());
            return;
        }
        // Adding the subscription to the inherited disposables lets it be disposed together with
        // them.
        disposables.add(ApiClientFactory.createService(HomeApi.class)
                .getRecommendAlbumPage(UserSession.getInstance().getUserInfo().age, 20,
                        UserSession.getInstance().getUserInfo().sex, pageIndex, ImageDimens.AVATAR_SIZE,
                        ImageDimens.THUMBNAIL_SIZE, UserSession.getInstance().getUid())
                .map(new Function<AlbumListPage, List<AlbumInfo>>() {
                    @Override
                    public List<AlbumInfo> apply(AlbumListPage page) throws NoMoreDataException {
                        // Throwing turns a null or empty page into the error path, where it is
                        // reported as the end of the list rather than an error.
                        if (page == null || AppUtils.isNullOrEmpty(page.getList())) {
                            throw new NoMoreDataException();
                        }
                        // Only a non-empty page updates threshold, so it keeps the last known
                        // total page count.
                        threshold = page.getTotal_page();
                        return page.getList();
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {

                    @Override
                    public void accept(Disposable disposable) {
                        // Runs when the request is subscribed, before any response, so observers
                        // see loading first.
                        albumsLiveData.postValue(Resource.loading());
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<List<AlbumInfo>>() {
                    @Override
                    public void accept(List<AlbumInfo> albums) {
                        albumsLiveData.postValue(Resource.success(albums));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        TimestampViewModel.logThrowable(t);
                        // Every throwable is logged; NoMoreDataException means the list is
                        // exhausted, and any other failure posts an error with an empty message.
                        if (t instanceof NoMoreDataException) {
                            albumsLiveData.postValue(Resource.success());
                        } else {
                            albumsLiveData.postValue(Resource.error(""));
                        }
                    }
                }));
    }
}
