/*
 * Pages through the album heat ranking, 20 items per request, and publishes each page on
 * albumListLiveData. It also owns an AlbumViewModel used to load a single album when a ranked item
 * is tapped. Each reply stores the server's total page count in the inherited threshold. Requests
 * that isBeyondThreshold rejects short-circuit to an empty success without a network call. An
 * empty page becomes NoMoreDataException in map and is reported as an empty success; other errors
 * post an error.
 */
package app.heat;

import android.app.Application;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import recycler.support.ScrollThresholdController;
import rx.transform.IoMainTransformer;
import app.text.AppUtils;
import app.http.client.ApiClientFactory;
import app.wear.api.HeatApi;
import app.home.model.ApiResponse;
import album.rank.AlbumRankItem;
import album.rank.AlbumRankPage;
import app.home.album.AlbumViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class HeatAlbumListViewModel extends ScrollThresholdController {

    public final AlbumViewModel albumViewModel;

    public final MutableLiveData<Resource<List<AlbumRankItem>>> albumListLiveData = new MutableLiveData<>();

    public HeatAlbumListViewModel(Application application) {
        super(application);
        // The nested view model is created directly with new, so onCleared below has to forward
        // clearing to it by hand.
        albumViewModel = new AlbumViewModel(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        albumViewModel.onCleared();
    }

    /**
     * 加载专辑热度列表
     * @param page 请求的页索引
     */
    public void loadAlbumList(int page){
        // An empty success, not an error, is what makes HeatAlbumListCallback call loadMoreEnd.
        if (isBeyondThreshold(page)) {
            albumListLiveData.postValue(Resource.success(new ArrayList<AlbumRankItem>()));
            return;
        }
        Disposable disposable = ApiClientFactory
                .createService(HeatApi.class)
                .getAlbumHeatRank(20, page)
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws NoMoreDataException {
                        AlbumRankPage pageData = (AlbumRankPage) ((ApiResponse) o).getData();
                        // threshold is updated from every reply, including an empty one, before
                        // the list check. That way later calls can stop at the total page count.
                        threshold = pageData.getTotalPage();
                        if (AppUtils.isNullOrEmpty(pageData.getList())) {
                            throw new NoMoreDataException();
                        }
                        return pageData.getList();
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        List<AlbumRankItem> albumRankItems = (List<AlbumRankItem>) o;
                        albumListLiveData.postValue(Resource.success(albumRankItems));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        TimestampViewModel.logThrowable(throwable);
                        // Every error is logged, including the expected end-of-data case.
                        if (throwable instanceof NoMoreDataException) {
                            albumListLiveData.postValue(Resource.success(new ArrayList<AlbumRankItem>()));
                        } else {
                            albumListLiveData.postValue(Resource.error(""));
                        }

                    }
                });

        disposables.add(disposable);
    }
}
