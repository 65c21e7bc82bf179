/*
 * Last mapping step of the next-page chain: converts the page's listen records into Track objects,
 * which AutoLoadNextPageSuccessConsumer then appends to the playlist.
 */
package app.business;

import app.home.model.PageResult;
import app.home.model.Track;
import app.log.Logger2;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.exception.TrackUnusableException;

import java.util.ArrayList;
import java.util.List;
import app.text.AppUtils;

public class TrackListMapper implements io.reactivex.functions.Function<PageResult, List<Track>> {

    public final Playable playable;

    public TrackListMapper(AutoLoadNextPageHandler handler, Playable playable) {
        this.playable = playable;
    }

    @Override
    public List<Track> apply(PageResult pageResult) throws TrackUnusableException {
        List<PageResult.ListenRecord> recordList = pageResult.getList();
        // A null or empty page throws TrackUnusableException, so the chain never emits an empty
        // list and the success consumer's get(0) always finds an element.
        if (AppUtils.isNullOrEmpty(recordList)) {
            Logger2.error("AutoLoadNextPage", "TrackUnusableException");
            throw new TrackUnusableException();
        }

        List<Track> tracks = new ArrayList<>();
        for (PageResult.ListenRecord record : recordList) {
            Track track = new Track();
            // Pay type and the limit-free flag come from the triggering playable, while the user
            // limit-free value comes from each record.
            track.setPayType(playable.getPayType());
            //是否可试听
            if (record.isIs_try_out()) {
                track.setIs_free(1);
            } else {
                track.setIs_free(0);
            }
            //是否付费
            if (record.isIs_paid()) {
                track.setIs_paid(1);
            } else {
                track.setIs_paid(0);
            }
            track.setTitle(record.getTitle());
            track.setDuration(record.getDuration());
            // The record id is used as the track id.
            track.setTrack_id(record.getRecord_id());
            track.setAlbum_id(record.getAlbum_id());
            track.setIsLimitFree(playable.getIsLimitFree());
            track.setIsUserLimitFree(record.getUserLimitFree());
            tracks.add(track);
        }

        return tracks;
    }
}
