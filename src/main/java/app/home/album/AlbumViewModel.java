/*
 * Loads albums and publishes each stage as a Resource in albumResult: loading when the request is
 * subscribed, then either success or an error with an empty message. loadAlbums picks one of two
 * requests by isActiveChannel. Each subscription is added to disposables, which TimestampViewModel
 * owns.
 */
package app.home.album;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import app.text.AppUtils;
import app.wear.api.AlbumBrowseApi;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class AlbumViewModel extends TimestampViewModel {

    /**
     * 加载专辑请求结果
     */
    public MutableLiveData<Resource<List<AlbumInfo>>> albumResult = new MutableLiveData<>();

    /**
     * Instantiates a new Album view model.
     *
     * @param application the application
     */
    public AlbumViewModel(Application application) {
        super(application);
    }

    /**
     * Load albums.
     *
     * @param albumIds the album ids
     */
    public void loadAlbums(String albumIds, boolean isActiveChannel) {

        // Active channels query AlbumBrowseApi directly by ids with a fixed list of intro fields,
        // and no token is passed. AlbumListSuccessConsumer posts an error for an empty list and
        // otherwise transforms only the first AlbumDetail.
        if (isActiveChannel) {
            Disposable result = AppUtils.applyDefaultOptions(
                    ApiClientFactory.createService(AlbumBrowseApi.class)
                            .getAlbumsBatch(albumIds,
                                    "album_intro,track_intro,track_rich_intro,short_rich_intro")
                            .doOnSubscribe(new AlbumLoadingConsumer(this)))
                    .subscribe(
                            new AlbumListSuccessConsumer(this),
                            new AlbumErrorConsumer(this));
            disposables.add(result);
            // Returning here keeps the token-based request below from also starting.
            return;
        }

        // Other channels first get a session token, then AlbumRequestMapper issues the AlbumApi
        // batch call with it; the list arriving here is posted as is.
        Disposable result = AppUtils.applyDefaultOptions(
                UserSession.getInstance().requestToken()
                        .flatMap(new AlbumRequestMapper(this, albumIds))
                        .doOnSubscribe(new Consumer() {
                            @Override
                            public void accept(Object disposable) throws Exception {
                                albumResult.postValue(Resource.loading());
                            }
                        }))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        List<AlbumInfo> list = (List<AlbumInfo>) result;
                        albumResult.postValue(Resource.success(list));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object e) throws Exception {
                        logThrowable((Throwable) e);
                        // The empty message matches AlbumErrorConsumer; a failure of either the
                        // token request or the album call lands here.
                        albumResult.postValue(Resource.error(""));
                    }
                });
        disposables.add(result);
    }

}
