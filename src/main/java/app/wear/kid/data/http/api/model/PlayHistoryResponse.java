/*
 * Maps a paged play history reply through Gson. Each record gives an album id, a track id, a
 * duration and a break_second value, and total_page gives the page count.
 */
package app.wear.kid.data.http.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 播放历史
 */
public class PlayHistoryResponse {

    @SerializedName("list")
    public List<Record> list;
    @SerializedName("total_page")
    public int totalPage;

    public List<Record> getList() {
        // Null when the reply has no list field, since Gson leaves absent fields unset.
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class Record {

        @SerializedName("album_id")
        public long albumId;
        @SerializedName("track_id")
        public long trackId;
        /**
         * duration has a setter but no getter, so readers use the public field.
         */
        @SerializedName("duration")
        public long duration;
        @SerializedName("break_second")
        public long breakSecond;

        public long getAlbumId() {
            return albumId;
        }

        public long getTrackId() {
            return trackId;
        }

        public long getBreakSecond() {
            return breakSecond;
        }

        public void setAlbumId(long albumId) {
            this.albumId = albumId;
        }

        public void setTrackId(long trackId) {
            this.trackId = trackId;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setBreakSecond(long breakSecond) {
            this.breakSecond = breakSecond;
        }
    }
}
