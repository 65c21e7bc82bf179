/*
 * Maps listen records into Track objects, one per record in the same order. Album-wide values, the
 * pay type and limit-free flag, come from the AlbumInfo given at construction; the rest come from
 * each record, with the boolean try-out and paid flags stored as 1 or 0.
 */
package app.play.flow;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.home.model.PageResult;
import app.home.model.Track;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;

public class TrackListMapper2 implements Function<List<PageResult.ListenRecord>, List<Track>> {

    public final AlbumInfo albumInfo;

    public TrackListMapper2(PlayViewModel trackLoader, AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    @Override
    public List<Track> apply(List<PageResult.ListenRecord> listenRecord) {
        List<Track> listenBeans = new ArrayList<>();
        for (PageResult.ListenRecord pop : listenRecord) {
            Track listenBean = new Track();
            listenBean.setPayType(albumInfo.getPay_type());
            //是否可试听
            listenBean.setIs_free(pop.isIs_try_out() ? 1 : 0);
            listenBean.setIs_paid(pop.isIs_paid() ? 1 : 0);
            listenBean.setTitle(pop.getTitle());
            listenBean.setDuration(pop.getDuration());
            // The record id is used as the track id.
            listenBean.setTrack_id(pop.getRecord_id());
            listenBean.setAlbum_id(pop.getAlbum_id());
            //专辑是否限免
            listenBean.setIsLimitFree(albumInfo.getIs_limit_free());
            // The per-user limit-free value comes from the record, unlike the album-level flag
            // above.
            listenBean.setIsUserLimitFree(pop.getUserLimitFree());
            listenBeans.add(listenBean);
        }
        return listenBeans;
    }

}
