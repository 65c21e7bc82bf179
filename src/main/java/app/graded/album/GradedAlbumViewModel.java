/*
 * Loads pages of graded albums for the current user's age and publishes them on
 * gradedAlbumLiveData. It builds on AlbumViewModel, whose loadAlbums the list screen uses for
 * single albums. Each request asks for 20 items per page, with image sizes from ImageDimens. The
 * request runs through IoMainTransformer and is stored in the disposables. Only a page with a
 * non-empty album list is posted as success; a thrown error is logged and posted as an error with
 * an empty message.
 */
package app.graded.album;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.GradedAlbumApi;
import app.home.model.ApiResponse;
import app.home.model.GradedAlbumPage;
import app.image.ImageDimens;
import app.home.album.AlbumViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GradedAlbumViewModel extends AlbumViewModel {

    public MutableLiveData<Resource<GradedAlbumPage>> gradedAlbumLiveData = new MutableLiveData<>();

    public GradedAlbumViewModel(Application application) {
        super(application);
    }

    /**
     * page goes straight to the API, and callers pass 1 for a fresh load. The user's age is read
     * from UserSession, so user info must be available before this is called.
     */
    public void loadGradedAlbums(int page) {
        Disposable disposable = ApiClientFactory
                .createService(GradedAlbumApi.class)
                .listGradedAlbumByAge(
                        UserSession.getInstance().getUserInfo().age,
                        page,
                        20,
                        ImageDimens.thumbnailSize,
                        ImageDimens.avatarSize)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        ApiResponse response = (ApiResponse) o;
                        // A null response, missing data or an empty album list posts nothing,
                        // neither success nor error. Thrown errors post an error below.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        if (!AppUtils.isNullOrEmpty(((GradedAlbumPage) response.getData()).getGraded_album_info_list())) {
                            gradedAlbumLiveData.postValue(Resource.success((GradedAlbumPage) response.getData()));
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        // Only the throwable's message is logged here, not the throwable itself.
                        TimestampViewModel.logError(throwable.getMessage());
                        gradedAlbumLiveData.postValue(Resource.error(""));
                    }
                });
        disposables.add(disposable);
    }
}
