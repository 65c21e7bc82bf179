/*
 * Holds one page of album entries together with the paging counters current_page, total_page and
 * total_count. The snake_case fields are public and are read through camelCase accessors, so
 * getTotalPage() reads total_page and getCurrentPage() reads current_page.
 */
package app.home.model;

import java.util.List;

public class AlbumPage {
    public int total_page;

    public int total_count;

    public int current_page;

    public List<AlbumEntry> list;

    /**
     * max_total_count has no getter or setter, so it is read only through the field.
     */
    public int max_total_count;

    public int getCurrentPage() {
        return current_page;
    }

    public List<AlbumEntry> getList() {
        return list;
    }

    public int getTotalCount() {
        return total_count;
    }

    public int getTotalPage() {
        return total_page;
    }

    public void setCurrentPage(int current_page) {
        this.current_page = current_page;
    }

    public void setList(List<AlbumEntry> list) {
        this.list = list;
    }

    public void setTotalCount(int total_count) {
        this.total_count = total_count;
    }

    public void setTotalPage(int total_page) {
        this.total_page = total_page;
    }

    /**
     * One row of the page, linking an album (album_id and album_source_id) to a track_id and
     * carrying its own id and title.
     */
    public static class AlbumEntry {
        public long album_id;

        public long album_source_id;

        public long id;

        public String title;

        /**
         * is_free, is_paid and new_pay_type are ints with getters only; album_source_id also has
         * no setter.
         */
        public int is_free;
        public int is_paid;
        public int new_pay_type;

        public long track_id;

        public long getAlbumId() {
            return album_id;
        }

        public long getId() {
            return id;
        }

        public int getIsFree() {
            return is_free;
        }

        public int getIsPaid() {
            return is_paid;
        }

        public int getNewPayType() {
            return new_pay_type;
        }

        /**
         * getSourceId reads album_source_id, not id or album_id.
         */
        public long getSourceId() {
            return album_source_id;
        }

        public String getTitle() {
            return title;
        }

        public long getTrackId() {
            return track_id;
        }

        public void setAlbumId(long album_id) {
            this.album_id = album_id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTrackId(long track_id) {
            this.track_id = track_id;
        }

    }
}
