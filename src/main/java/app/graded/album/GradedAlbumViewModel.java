package app.graded.album;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.AppUtils;
import app.client.main.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.GradedAlbumApi;
import app.home.model.ApiResponse;
import app.home.model.GradedAlbumPage;
import app.image.ImageDimens;
import app.home.album.AlbumViewModel;

import g.a.u.b;
import g.a.w.e_2;

/**
 * Loads graded albums for the user's age, 20 per page.
 */
public class GradedAlbumViewModel extends AlbumViewModel {

    public p_2<Resource<GradedAlbumPage>> gradedAlbumLiveData = new p_2<>();

    public GradedAlbumViewModel(Application application) {
        super(application);
    }

    public void loadGradedAlbums(int page) {
        // The age is read from UserSession each time a request is built.
        b disposable = ApiClientFactory
                .createService(GradedAlbumApi.class)
                .listGradedAlbumByAge(
                        UserSession.getInstance().getUserInfo().age,
                        page,
                        20,
                        ImageDimens.thumbnailSize,
                        ImageDimens.avatarSize)
                .b(new IoMainTransformer())
                .n(new e_2() {
                    @Override
                    public void accept(Object o) {
                        ApiResponse response = (ApiResponse) o;
                        // A null response, missing data or an empty album list posts nothing,
                        // neither success nor error. Thrown errors are only logged, so observers
                        // also receive no Resource in that case.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        if (!AppUtils.isNullOrEmpty(((GradedAlbumPage) response.getData()).getGraded_album_info_list())) {
                            gradedAlbumLiveData.i(Resource.success((GradedAlbumPage) response.getData()));
                        }
                    }
                }, new e_2() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        TimestampViewModel.logError(throwable.getMessage());
                    }
                });
        disposables.c(disposable);
    }
}
