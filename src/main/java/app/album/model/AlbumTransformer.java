/*
 * Converts album model objects into the AlbumInfo and ListenRecord types used elsewhere. An album
 * detail becomes one AlbumInfo, or a one-element list holding it. A track page becomes one
 * ListenRecord per track, each carrying the page's album id and a play URL chosen by filterPlay.
 */
package app.album.model;

import app.home.model.PageResult.ListenRecord;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑 model 与 AlbumInfo、ListenRecord 之间的转换
 */
public class AlbumTransformer {

    /**
     * Returns the first usable play URL in the order 64 m4a, 64, 32, then 24 m4a, where a null or
     * empty URL counts as unusable. For example, if 64 m4a is empty and 64 is set, the 64 URL is
     * returned. The result is never null: when every URL is missing it is the empty string.
     */
    public static String filterPlay(Track track) {
        String playUrl = track.getPlay_url_64_m4a();
        if (playUrl == null || playUrl.isEmpty()) {
            playUrl = track.getPlay_url_64();
        }
        if (playUrl == null || playUrl.isEmpty()) {
            playUrl = track.getPlay_url_32();
        }
        if (playUrl == null || playUrl.isEmpty()) {
            playUrl = track.getPlay_url_24_m4a();
        }
        if (playUrl == null) {
            playUrl = "";
        }
        return playUrl;
    }

    public static AlbumInfo transformAlbumInfo(AlbumDetail albumDetail) {
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.setAlbum_id(albumDetail.getId());
        albumInfo.setCover_path(albumDetail.getCover_url_large());
        albumInfo.setTitle(albumDetail.getAlbum_title());
        // Pay type is always the fixed value 5 here, whatever the album's is_paid flag holds.
        albumInfo.setPay_type(5);
        return albumInfo;
    }

    public static List<AlbumInfo> transformAlbumList(AlbumDetail albumDetail) {
        List<AlbumInfo> albumInfoList = new ArrayList<>();
        albumInfoList.add(transformAlbumInfo(albumDetail));
        return albumInfoList;
    }

    public static List<ListenRecord> transformTrackList(AlbumTrackPage albumTrackResult) {
        List<ListenRecord> listenRecordList = new ArrayList<>();
        for (Track track : albumTrackResult.getTracks()) {
            ListenRecord item = new ListenRecord();
            item.setAlbum_id(albumTrackResult.getAlbum_id());
            // The long id is narrowed to int and keeps only its low 32 bits, so ids above
            // Integer.MAX_VALUE change value. For example, 4294967297 becomes 1.
            item.setRecord_id((int) track.getId());
            item.setTitle(track.getTrack_title());
            item.setDuration(track.getDuration());
            item.setPlayUrl(AlbumTransformer.filterPlay(track));
            listenRecordList.add(item);
        }
        return listenRecordList;
    }
}
