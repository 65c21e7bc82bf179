/*
 * Loads one page of the child's albums and publishes the outcome as a Resource on albums. A call
 * checks the page against the inherited threshold, then fetches the page's album ids for the user
 * and records the total page count as the new threshold. It then joins the ids and fetches all
 * their details in one batch request. Success, end of data and failure each end as a posted
 * Resource, and the subscription goes into the inherited disposables.
 */
package app.bookroom;

import android.app.Application;
import android.text.TextUtils;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.AlbumListResponse;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import recycler.support.ScrollThresholdController;

import java.util.List;

public class AlbumListViewModel extends ScrollThresholdController {

    public final MutableLiveData<Resource<List<AlbumInfo>>> albums;

    public AlbumListViewModel(Application application) {
        super(application);
        albums = new MutableLiveData<>();
    }

    /**
     * 获取宝宝绘本
     *
     */
    public void loadAlbums(final int pageIndex) {
        // A page past the known total ends the list without a request, as a success carrying no
        // list.
        if (isBeyondThreshold(pageIndex)) {
            albums.postValue(Resource.success());
            return;
        }
        String uid = UserSession.getInstance().getUserInfo().uid;
        // Without a uid the page request cannot be built, so an error is posted at once.
        if (TextUtils.isEmpty(uid)) {
            TimestampViewModel.logError("uid is empty");
            albums.postValue(Resource.error(""));
            return;
        }
        io.reactivex.disposables.Disposable albumsDisposable = Single.just(uid)
                .flatMap(new Function<String, Single<AlbumListResponse>>() {
                    @Override
                    public Single<AlbumListResponse> apply(String uid) {
                        return ApiClientFactory.createService(AlbumApi.class)
                                .getParentBookHousePage(JsonUtils.parseLong(uid), pageIndex, 20);
                    }
                })
                .map(new Function<AlbumListResponse, List<AlbumListResponse.AlbumPage.AlbumItem>>() {
                    @Override
                    public List<AlbumListResponse.AlbumPage.AlbumItem> apply(AlbumListResponse response) throws NoMoreDataException {
                        List<AlbumListResponse.AlbumPage.AlbumItem> albumList = response.getResult().getList();
                        // An empty or missing page becomes NoMoreDataException, so the error
                        // consumer can report it as a normal end of data rather than a failure.
                        if (AppUtils.isNullOrEmpty(albumList)) {
                            throw new NoMoreDataException();
                        }
                        // threshold is refreshed from every response, so the check at the top of
                        // loadAlbums uses the latest total page count.
                        threshold = response.getResult().getTotalPage();
                        return albumList;
                    }
                })
                .flatMap(new Function<List<AlbumListResponse.AlbumPage.AlbumItem>, Single<List<AlbumInfo>>>() {
                    @Override
                    public Single<List<AlbumInfo>> apply(List<AlbumListResponse.AlbumPage.AlbumItem> albums) {
                        // Ids are joined with commas and no trailing comma, so ids 12, 34 and 56
                        // give "12,34,56" and all details come from one request.
                        StringBuilder batch = new StringBuilder();
                        for (int i = 0; i < albums.size(); i++) {
                            batch.append(albums.get(i).getAlbumId());
                            if (i != albums.size() - 1)
                                batch.append(",");
                        }

                        return Single.just(batch.toString())
                                .flatMap(new AlbumDetailFetcher(this));
                    }
                })
                .compose(new IoMainTransformer<List<AlbumInfo>>())
                .subscribe(new Consumer<List<AlbumInfo>>() {
                    @Override
                    public void accept(List<AlbumInfo> list) {
                        albums.postValue(Resource.success(list));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // NoMoreDataException from the map step ends the list as a success. Any
                        // other error is logged and posted as an error with an empty message.
                        if (throwable instanceof NoMoreDataException) {
                            albums.postValue(Resource.success());
                        } else {
                            TimestampViewModel.logThrowable(throwable);
                            albums.postValue(Resource.error(""));
                        }
                    }
                });
        // Added to the inherited disposables so it can be disposed together with the view model's
        // other subscriptions.
        disposables.add(albumsDisposable);
    }
}
