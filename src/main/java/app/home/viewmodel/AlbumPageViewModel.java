/*
 * Loads pages of IP albums through IpWallApi and publishes each outcome as a Resource in
 * albumsLiveData. The page total reported by the server is stored in the inherited threshold, and
 * isBeyondThreshold checks it before any request, so pages past the end get an empty success at
 * once. A missing or empty page is turned into NoMoreDataException and reported the same way,
 * while other errors post an error resource.
 */
package app.home.viewmodel;

import android.app.Application;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import recycler.support.ScrollThresholdController;
import rx.transform.IoMainTransformer;
import app.text.AppUtils;
import app.http.client.ApiClientFactory;
import app.wear.api.IpWallApi;
import app.home.model.ApiResponse;
import app.home.model2.AlbumPage;
import app.image.ImageDimens;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class AlbumPageViewModel extends ScrollThresholdController {

    public final MutableLiveData<Resource<List<AlbumInfo>>> albumsLiveData = new MutableLiveData<>();
    /**
     * Sent unchanged with each page request as its last-id argument.
     */
    public long lastId;

    public AlbumPageViewModel(Application application) {
        super(application);
    }

    public void loadPage(int pageNum) {
        // Pages past the total skip the network and post an empty success, the same signal given
        // when the data runs out.
        if (isBeyondThreshold(pageNum)) {
            albumsLiveData.postValue(Resource.success());
            return;
        }

        // Asks for 20 albums per page, using the shared thumbnail and avatar sizes.
        Disposable disposable = ApiClientFactory.createService(IpWallApi.class)
                .getIpAlbumList(pageNum, 20L, lastId,
                        ImageDimens.thumbnailSize, ImageDimens.avatarSize)
                .map(new Function<ApiResponse<AlbumPage>, List<AlbumInfo>>() {
                    @Override
                    public List<AlbumInfo> apply(ApiResponse<AlbumPage> response) throws NoMoreDataException {
                        AlbumPage albumPage = response.getData();
                        if (albumPage == null || AppUtils.isNullOrEmpty(albumPage.getList())) {
                            throw new NoMoreDataException();
                        }
                        // Updated from every non-empty page, so the next isBeyondThreshold check
                        // uses the server's current page total.
                        threshold = albumPage.getTotalPage();
                        return albumPage.getList();
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<List<AlbumInfo>>() {
                    @Override
                    public void accept(List<AlbumInfo> albumInfos) {
                        albumsLiveData.postValue(Resource.success(albumInfos));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        // NoMoreDataException means the list simply ended, so it is posted as a
                        // success with no data, not as an error.
                        if (throwable instanceof NoMoreDataException) {
                            albumsLiveData.postValue(Resource.success());
                        } else {
                            albumsLiveData.postValue(Resource.error(""));
                        }
                    }
                });
        // Kept in the inherited disposables collection together with the view model's other
        // subscriptions.
        disposables.add(disposable);
    }

}
