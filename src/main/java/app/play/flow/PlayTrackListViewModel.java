/*
 * Loads pages of an English-listening track list and publishes them as Resource<TrackList> on
 * tracks. Each loadTracks call requests 20 entries, maps every AlbumPage entry into one Track,
 * stores the total page count in the inherited threshold and posts a success carrying the paging
 * fields. An empty page posts an argument-less success, and a failure posts an error with an empty
 * message.
 */
package app.play.flow;

import android.app.Application;

import app.text.AppUtils;
import app.home.model.AlbumPage;
import app.home.model.ApiResponse;
import app.home.model.Track;
import app.home.model.TrackList;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.wear.api.AlbumApi;
import com.miroria.wearkid.core.http.api.entity.Resource;
import recycler.support.ScrollThresholdController;

import java.util.ArrayList;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.MutableLiveData;

public class PlayTrackListViewModel extends ScrollThresholdController {

    public final MutableLiveData<Resource<TrackList>> tracks = new MutableLiveData<>();
    public Long lastTrackId;

    public PlayTrackListViewModel(Application application) {
        super(application);
    }

    public void loadTracks(int trackId, Long lastId) {
        // A lastId of null or 0 both send null for the last-id argument, so the two behave alike;
        // any other value is passed through.
        Disposable disposable = ApiClientFactory.createService(AlbumApi.class)
                .getEnglishListeningList(trackId, 20, (lastId == null || lastId == 0) ? null : lastId)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<ApiResponse<AlbumPage>>() {
                    @Override
                    public void accept(ApiResponse<AlbumPage> response) {
                        //列表为空
                        if (AppUtils.isNullOrEmpty(response.getData().getList())) {
                            // Returning here leaves threshold and the paging fields untouched.
                            tracks.postValue(Resource.success());
                            return;
                        }
                        // The inherited threshold becomes the total page count, e.g. totalPage 5
                        // sets threshold to 5.
                        threshold = response.getData().getTotalPage();
                        // Presized to the entry count, since each entry becomes exactly one Track.
                        ArrayList<Track> tracksBeans = new ArrayList<>(response.getData().getList().size());
                        for (AlbumPage.AlbumEntry albumEntry : response.getData().getList()) {
                            Track tracksBean = new Track();

                            tracksBean.setTrack_id(albumEntry.getTrackId());
                            tracksBean.setTitle(albumEntry.getTitle());
                            // The entry's newPayType is what becomes the Track's payType.
                            tracksBean.setPayType(albumEntry.getNewPayType());
                            tracksBean.setIs_paid(albumEntry.getIsPaid());
                            tracksBean.setIs_free(albumEntry.getIsFree());
                            tracksBean.setAlbum_id(albumEntry.getAlbumId());
                            tracksBean.setAlbumSourceId(albumEntry.getSourceId());
                            tracksBeans.add(tracksBean);
                        }
                        TrackList list = new TrackList();
                        //列表对象中放入分页相关字段
                        list.currentPage = response.getData().getCurrentPage();
                        list.totalPage = response.getData().getTotalPage();
                        list.tracksBeans = tracksBeans;
                        tracks.postValue(Resource.success(list));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        // Every failure is logged and reported with the same empty message.
                        tracks.postValue(Resource.error(""));
                    }
                });
        disposables.add(disposable);
    }

}
