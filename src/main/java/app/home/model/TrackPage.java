/*
 * Holds one page of tracks with its paging counters. The page fields have no accessors, while each
 * TrackItem exposes its data through getters whose names differ from the fields.
 */
package app.home.model;

import java.util.List;

public class TrackPage {

    public int total_page;
    public int total_count;
    public int current_page;
    public List<TrackItem> list;

    public static class TrackItem {

        public long getId() {
            return id;
        }

        public int getAlbumPayType() {
            return new_pay_type;
        }

        public boolean isCompleted() {
            return has_complated;
        }

        public long   id;
        public int    new_pay_type;     // albumPayType
        public String img_url;     // imgUrl
        public long   link_album_id; // albumId
        public String name;
        /**
         * isCompleted reads has_complated, getAlbumPayType reads new_pay_type, and getAlbumId
         * reads link_album_id.
         */
        public boolean has_complated;
        /**
         * isPlaying is the only TrackItem field with a setter.
         */
        public boolean isPlaying;

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public String getImgUrl() {
            return img_url;
        }

        public long getAlbumId() {
            return link_album_id;
        }

        public String getName() {
            return name;
        }
    }
}
