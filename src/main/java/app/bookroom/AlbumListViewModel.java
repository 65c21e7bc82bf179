package app.bookroom;

import android.app.Application;
import android.text.TextUtils;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import app.business.AppUtils;
import app.business.UserManager;
import app.home.model.AlbumListResponse;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;

import g.a.n_2;
import g.a.w.e_2;
import g.a.w.f_2;

import recycler.support.ScrollThresholdController;

import java.util.List;

/**
 * Loads picture-book albums page by page into albums as Resource values; threshold holds the
 * server's total page count.
 */
public class AlbumListViewModel extends ScrollThresholdController {

    public final p_2<Resource<List<AlbumInfo>>> albums;

    public AlbumListViewModel(Application application) {
        super(application);
        albums = new p_2<>();
    }

    /**
     * 获取宝宝绘本
     *
     */
    public void loadAlbums(final int pageIndex) {
        // Past the threshold no request is made and an empty success is given, which the loader
        // treats as the end of the list.
        if (isBeyondThreshold(pageIndex)) {
            albums.i(Resource.success());
            return;
        }
        String uid = UserManager.getInstance().getUserInfo().uid;
        // Without a user id no request is made and an error resource is given instead.
        if (TextUtils.isEmpty(uid)) {
            TimestampViewModel.logError("uid is empty");
            albums.i(Resource.error(""));
            return;
        }
        g.a.u.b albumsDisposable = n_2.i(uid)
                .g(new f_2<String, n_2<AlbumListResponse>>() {
                    @Override
                    public n_2<AlbumListResponse> apply(String uid) {
                        // Pages hold 20 albums; the uid string is parsed to a long for the
                        // request.
                        return ApiClientFactory.createService(AlbumApi.class)
                                .getParentBookHousePage(JsonUtils.parseLong(uid), pageIndex, 20);
                    }
                })
                .j(new f_2<AlbumListResponse, List<AlbumListResponse.AlbumPage.AlbumItem>>() {
                    @Override
                    public List<AlbumListResponse.AlbumPage.AlbumItem> apply(AlbumListResponse response) throws NoMoreDataException {
                        List<AlbumListResponse.AlbumPage.AlbumItem> albumList = response.getResult().getList();
                        // An empty page ends paging through NoMoreDataException, which the error
                        // handler turns into an empty success.
                        if (AppUtils.isNullOrEmpty(albumList)) {
                            throw new NoMoreDataException();
                        }
                        // Updated from every non-empty response, so later threshold checks use the
                        // latest total page count.
                        threshold = response.getResult().getTotalPage();
                        return albumList;
                    }
                })
                .g(new f_2<List<AlbumListResponse.AlbumPage.AlbumItem>, n_2<List<AlbumInfo>>>() {
                    @Override
                    public n_2<List<AlbumInfo>> apply(List<AlbumListResponse.AlbumPage.AlbumItem> albums) {
                        // Here albums is the page list parameter, not the field. Ids are joined by
                        // commas: 11, 12, 13 become "11,12,13".
                        StringBuilder batch = new StringBuilder();
                        for (int i = 0; i < albums.size(); i++) {
                            batch.append(albums.get(i).getAlbumId());
                            if (i != albums.size() - 1)
                                batch.append(",");
                        }

                        return n_2.i(batch.toString())
                                .g(new AlbumDetailFetcher(this));
                    }
                })
                .b(new IoMainTransformer<List<AlbumInfo>>())
                .n(new e_2<List<AlbumInfo>>() {
                    @Override
                    public void accept(List<AlbumInfo> list) {
                        albums.i(Resource.success(list));
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only NoMoreDataException counts as a normal end; anything else is logged
                        // and reported as an error.
                        if (throwable instanceof NoMoreDataException) {
                            albums.i(Resource.success());
                        } else {
                            TimestampViewModel.logThrowable(throwable);
                            albums.i(Resource.error(""));
                        }
                    }
                });
        disposables.c(albumsDisposable);
    }
}
