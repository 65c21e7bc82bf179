package app.popular.ui;

import android.app.Application;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import app.business.AppUtils;
import app.business.UserSession;
import app.home.model.AlbumListPage;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import recycler.support.ScrollThresholdController;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.wear.api.HomeApi;

import g.a.w.e_2;
import g.a.w.f_2;

import java.util.List;

/**
 * Loads recommended albums page by page, 20 per page, for the session user's age, sex and uid.
 */
public class PopularViewModel extends ScrollThresholdController {

    public p_2<Resource<List<AlbumInfo>>>
            albumsLiveData = new p_2<>();

    public PopularViewModel(Application application) {
        super(application);
    }

    public void loadAlbums(int pageIndex) {
        // Past the threshold no request is made. A success without data tells the list that paging
        // is over.
        if (isBeyondThreshold(pageIndex)) {
            albumsLiveData.i(Resource.success());
            return;
        }
        disposables.c(ApiClientFactory.createService(HomeApi.class)
                .getRecommendAlbumPage(UserSession.getInstance().getUserInfo().age, 20,
                        UserSession.getInstance().getUserInfo().sex, pageIndex, ImageDimens.AVATAR_SIZE,
                        ImageDimens.THUMBNAIL_SIZE, UserSession.getInstance().getUid())
                .j(new f_2<AlbumListPage, List<AlbumInfo>>() {
                    @Override
                    public List<AlbumInfo> apply(AlbumListPage page) throws NoMoreDataException {
                        // An empty or missing page becomes NoMoreDataException. The error handler
                        // maps this to the same data-less success instead of an error.
                        if (page == null || AppUtils.isNullOrEmpty(page.getList())) {
                            throw new NoMoreDataException();
                        }
                        // threshold is refreshed from each response's total_page, so later
                        // isBeyondThreshold checks use the latest count.
                        threshold = page.getTotal_page();
                        return page.getList();
                    }
                })
                .e(new e_2<g.a.u.b>() {

                    @Override
                    public void accept(g.a.u.b disposable) {
                        // Loading is posted as soon as the subscription starts, before any page
                        // arrives.
                        albumsLiveData.i(Resource.loading());
                    }
                })
                .b(new IoMainTransformer())
                .n(new e_2<List<AlbumInfo>>() {
                    @Override
                    public void accept(List<AlbumInfo> albums) {
                        albumsLiveData.i(Resource.success(albums));
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        TimestampViewModel.logThrowable(t);
                        // Any other failure becomes an error with an empty message.
                        if (t instanceof NoMoreDataException) {
                            albumsLiveData.i(Resource.success());
                        } else {
                            albumsLiveData.i(Resource.error(""));
                        }
                    }
                }));
    }
}
