/*
 * Loads an album's tracks a page at a time and posts each state to pageLiveData as a loading,
 * success or error Resource. loadTracks chooses one of three sources. It builds a page from the
 * current play list when there is no album. It chains a purchase-status query before the page
 * fetch while subscribed is still null for a signed-in user. Otherwise it calls fetchTracks
 * directly. fetchTracks calls one of two APIs depending on pay type and maps either response into
 * a TrackList of Track rows. The chained functions and consumers in this package take this view
 * model and write back into subscribed, timestamp and pageLiveData.
 */
package app.albumlist.loader;

import android.app.Application;
import android.text.TextUtils;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.album.model.AlbumTrackPage;
import app.album.model.AlbumTransformer;
import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.PageResult;
import app.home.model.PageResult.ListenRecord;
import app.home.model.Track;
import app.home.model.TrackList;
import app.http.client.ApiClientFactory;
import app.integral.viewmodel.IntegralViewModel;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.wear.api.AlbumApi;
import app.wear.api.AlbumBrowseApi;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AlbumListViewModel extends IntegralViewModel {

    /**
     * Null until the purchase check or any load result sets it; while null and a user is signed
     * in, loadTracks runs the purchase query first.
     */
    public Boolean subscribed = null;

    public boolean loadEnabled = true;

    /**
     * postValue lets the Rx callbacks update this from any thread.
     */
    public final MutableLiveData<Resource<TrackList>> pageLiveData = new MutableLiveData<>();

    public AlbumListViewModel(Application application) {
        super(application);
    }

    /**
     * Page 0 is requested as page 1, and both paths ask for 20 tracks. An empty response fails
     * with NoMoreDataException, which LoadErrorConsumer turns into an empty success.
     */
    public final Single<TrackList> fetchTracks(final AlbumInfo info, long timestamp, final int page) {
        // Pages past the known total fail at once without a request; threshold is set from the
        // AlbumApi response below.
        if (page > 0 && isBeyondThreshold(page)) {
            return Single.error(new NoMoreDataException());
        }

        // Albums with pay type 5 are read through the browse API, which also asks for the listed
        // intro fields.
        if (info.getPay_type() == 5) {
            return ApiClientFactory.createService(AlbumBrowseApi.class)
                    .browseAlbum(info.getAlbum_id(), page == 0 ? 1 : page, 20,
                            "album_intro,track_intro,track_rich_intro,short_rich_intro")
                    .map(new Function<AlbumTrackPage, TrackList>() {
                        @Override
                        public TrackList apply(AlbumTrackPage pageResult)
                                throws NoMoreDataException {
                            if (AppUtils.isNullOrEmpty(pageResult.getTracks())) {
                                throw new NoMoreDataException();
                            }
                            final List<ListenRecord> listenRecords =
                                    AlbumTransformer.transformTrackList(pageResult);
                            ArrayList<Track> tracks = new ArrayList<>();
                            for (ListenRecord bean : listenRecords) {
                                Track track = new Track();
                                track.setPayType(info.getPay_type());
                                // Boolean flags become 1 or 0; limit-free comes from the album and
                                // user-limit-free from each record.
                                track.setIs_free(bean.isIs_try_out() ? 1 : 0);
                                track.setIs_paid(bean.isIs_paid() ? 1 : 0);
                                track.setTitle(bean.getTitle());
                                track.setDuration(bean.getDuration());
                                track.setTrack_id(bean.getRecord_id());
                                track.setAlbum_id(bean.getAlbum_id());
                                track.setIsLimitFree(info.getIs_limit_free());
                                track.setIsUserLimitFree(bean.getUserLimitFree());
                                // This path copies the play URL but sets no index.
                                track.setPlayUrl(bean.getPlayUrl());
                                tracks.add(track);
                            }
                            TrackList albumPageWrapper = new TrackList();
                            albumPageWrapper.currentPage = pageResult.getCurrent_page();
                            albumPageWrapper.totalPage = pageResult.getTotal_page();
                            albumPageWrapper.tracksBeans = tracks;
                            return albumPageWrapper;
                        }
                    });
        }

        // Other albums use the ascending track query with the signed-in uid parsed to long and the
        // given timestamp.
        return ApiClientFactory.createService(AlbumApi.class)
                .queryTracks(info.getAlbum_id(), info.getAlbum_uid(), 1,
                        page == 0 ? 1 : page,
                        20,
                        "asc", JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid),
                        timestamp)
                .map(new Function<PageResult, TrackList>() {
                    @Override
                    public TrackList apply(PageResult pageResult)
                            throws NoMoreDataException {
                        final List<ListenRecord> listenRecords = pageResult.getList();
                        if (AppUtils.isNullOrEmpty(listenRecords)) {
                            throw new NoMoreDataException();
                        }

                        // Records the total page count so later fetchTracks calls can reject pages
                        // beyond it.
                        threshold = pageResult.getTotal_page();

                        ArrayList<Track> tracks = new ArrayList<>();
                        int total = listenRecords.size();
                        ListenRecord bean;
                        Track track;
                        for (int i = 0; i < total; i++) {
                            bean = listenRecords.get(i);
                            track = new Track();
                            track.setPayType(info.getPay_type());
                            track.setIs_free(bean.isIs_try_out() ? 1 : 0);
                            track.setIs_paid(bean.isIs_paid() ? 1 : 0);
                            track.setTitle(bean.getTitle());
                            track.setDuration(bean.getDuration());
                            track.setTrack_id(bean.getRecord_id());
                            track.setAlbum_id(bean.getAlbum_id());
                            track.setIsLimitFree(info.getIs_limit_free());
                            track.setIsUserLimitFree(bean.getUserLimitFree());
                            // The index is 1-based across the album: with 20 per page, the third
                            // row of page 2 gets (2 - 1) * 20 + 2 + 1 = 23.
                            track.setIndex(((pageResult.getCur_page() - 1) * 20 + i + 1));

                            tracks.add(track);
                        }
                        TrackList albumPageWrapper = new TrackList();
                        albumPageWrapper.currentPage = pageResult.getCur_page();
                        albumPageWrapper.totalPage = pageResult.getTotal_page();
                        albumPageWrapper.tracksBeans = tracks;
                        return albumPageWrapper;
                    }
                });
    }

    public void loadTracks(final AlbumInfo info, final long timestamp, final int page) {
        // A null album or this fixed album id builds a single page from the player's play list,
        // numbered from 1, and posts it without any request.
        if (info == null || info.getAlbum_id() == -2306867L) {
            // No album to query: build a single page from the current play list
            List<Playable> playList = app.player.base.PlayerManager
                    .getInstance(ContextUtils.appContext)
                    .getPlaylist();
            TrackList wrapper = new TrackList();
            wrapper.currentPage = 1;
            wrapper.totalPage = 1;
            ArrayList<Track> tracks = new ArrayList<>();
            for (Playable playable : playList) {
                Track track = new Track();
                track.setTrack_id(JsonUtils.parseLong(playable.getId()));
                track.setTitle(playable.getTitle());
                track.setPayType(playable.getPayType());
                tracks.add(track);
            }
            for (int i = 0; i < tracks.size(); i++) {
                tracks.get(i).setIndex(i + 1);
            }
            wrapper.tracksBeans = tracks;
            pageLiveData.postValue(Resource.success(wrapper));
            return;
        }

        final UserInfo user = UserSession.getInstance().getUserInfo();

        Single<TrackList> single;

        // The purchase check runs at most until subscribed is set: the check function sets it and
        // both consumers default it to false, so later pages go straight to fetchTracks.
        if (null == subscribed && user != null && !TextUtils.isEmpty(user.uid)) {
            single = Single.just(user.uid)
                    .flatMap(new AlbumSubscriptionQueryFunction(this, info, user))
                    .flatMap(new AlbumSubscriptionCheckFunction(this, info, user, timestamp))
                    .flatMap(new AlbumPageLoadFunction(this, info, timestamp, page));
        } else {
            single = fetchTracks(info, timestamp, page);
        }

        // LoadingConsumer posts loading on subscribe; the page number is passed to both result
        // consumers as their mode, and the subscription is kept in disposables.
        Disposable disposable = app.text.AppUtils.applyDefaultOptions(single
                .doOnSubscribe(new LoadingConsumer(this)))
                .subscribe(new LoadSuccessConsumer(this, page),
                        new LoadErrorConsumer(this, page));

        disposables.add(disposable);
    }
}
