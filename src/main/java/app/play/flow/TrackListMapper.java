/*
 * Converts the listen records of one album page into Track objects for the player. Per-track
 * fields come from each record, and the pay type and limited-free flag come from the album.
 */
package app.play.flow;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

import app.home.model.PageResult.ListenRecord;
import app.home.model.Track;
import io.reactivex.functions.Function;

public final class TrackListMapper implements Function<List<ListenRecord>, List<Track>> {

    public final AlbumInfo albumInfo;

    public TrackListMapper(PlayViewModel viewModel, AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    @Override
    public List<Track> apply(List<ListenRecord> sourceList) {
        List<Track> resultList = new ArrayList<>();
        // Produces one Track per record, in input order; an empty list gives an empty result.
        for (ListenRecord sourceData : sourceList) {
            Track resultData = new Track();
            resultData.setPayType(albumInfo.getPay_type());

            // Booleans become 1 or 0: a try-out record gets is_free 1, and a paid record gets
            // is_paid 1.
            resultData.setIs_free(sourceData.isIs_try_out() ? 1 : 0);
            resultData.setIs_paid(sourceData.isIs_paid() ? 1 : 0);
            resultData.setTitle(sourceData.getTitle());
            resultData.setDuration(sourceData.getDuration());
            // The record id becomes the track id.
            resultData.setTrack_id(sourceData.getRecord_id());
            resultData.setAlbum_id(sourceData.getAlbum_id());
            resultData.setIsLimitFree(albumInfo.getIs_limit_free());
            resultData.setIsUserLimitFree(sourceData.getUserLimitFree());
            resultData.setPlayUrl(sourceData.getPlayUrl());
            resultList.add(resultData);
        }
        return resultList;
    }
}
