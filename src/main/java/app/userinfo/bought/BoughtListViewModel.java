/*
 * Loads the user's purchased albums one page at a time. Each request fetches 20 purchase records
 * in descending order and joins their album ids. It then requests a token and the batched album
 * details, and posts the album list to albums. The inherited threshold is updated from each page's
 * total page count and checked through isBeyondThreshold before every request. An empty page, or
 * an index past the threshold, posts a success with no data.
 */
package app.userinfo.bought;

import android.app.Application;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.PurchaseRecordPage;
import app.http.client.ApiClientFactory;
import rx.transform.IoMainTransformer;
import app.resources2.TimestampViewModel;
import app.util2.JsonUtils;
import app.wear.api.LoginPurchaseApi;

import recycler.support.ScrollThresholdController;

import java.util.List;

public class BoughtListViewModel extends ScrollThresholdController {

    public MutableLiveData<Resource<List<AlbumInfo>>> albums = new MutableLiveData<>();

    public BoughtListViewModel(Application application) {
        super(application);
    }

    public void loadAlbums(int targetPageIndex) {
        // Past the threshold no request is made, and a success with no data is posted instead.
        if (isBeyondThreshold(targetPageIndex)) {
            albums.postValue(Resource.success());
            return;
        }

        io.reactivex.disposables.Disposable disposable =
                ApiClientFactory.createService(LoginPurchaseApi.class)
                        .getAlbumPurchase(targetPageIndex, 20, "desc", JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid))
                        .map(page -> {
                            PurchaseRecordPage page1 = (PurchaseRecordPage) page;
                            // A null or empty page becomes NoMoreDataException, which the error
                            // handler turns into a success with no data rather than an error.
                            if (page1 == null || AppUtils.isNullOrEmpty(page1.getList())) throw new NoMoreDataException();
                            // Stores the total page count for the next isBeyondThreshold check.
                            threshold = page1.getTotal_page();
                            List<PurchaseRecordPage.PurchaseRecord> albums = page1.getList();
                            StringBuilder sb = new StringBuilder();
                            // Joins ids with commas: for example, records 11, 12 and 13 give
                            // "11,12,13"; null records are skipped.
                            for (int ii = 0; ii < albums.size(); ii++) {
                                PurchaseRecordPage.PurchaseRecord alums = albums.get(ii);
                                if (alums != null) {
                                    sb.append(alums.getAlbum_id());
                                    if (ii != (albums.size()-1)) {
                                        sb.append(",");
                                    }
                                }
                            }
                            return sb.toString();
                        })
                        .flatMap(albumIds ->
                                UserSession.getInstance().requestToken()
                                        .flatMap(new BoughtAlbumQueryMapper(albumIds)))
                        .compose(new IoMainTransformer())
                        .subscribe(albumList -> albums.postValue(Resource.success((List<AlbumInfo>) albumList)),
                                throwable -> {
                                    TimestampViewModel.logThrowable((Throwable) throwable);
                                    // NoMoreDataException posts a success with no data; any other
                                    // error posts an error Resource with an empty message.
                                    if (throwable instanceof NoMoreDataException) {
                                        albums.postValue(Resource.success());
                                    } else {
                                        albums.postValue(Resource.error(""));
                                    }
                                });

        disposables.add(disposable);
    }
}
