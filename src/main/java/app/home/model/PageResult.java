/*
 * Holds one page of listening history: paging counters plus the records on that page. Each
 * ListenRecord describes one played item with its album, play address, timing and payment flags.
 * Neither class has logic beyond accessors.
 */
package app.home.model;

import java.util.List;

public class PageResult {
    /**
     * Paging counters are stored exactly as received, and no check ties cur_page to total_page.
     */
    public int total_count;
    public int cur_page;
    public int total_page;
    /**
     * As an object field, this stays null until it is set.
     */
    public List<ListenRecord> list;

    public int getCur_page() {
        return cur_page;
    }

    public List<ListenRecord> getList() {
        return list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setCur_page(int cur_page) {
        this.cur_page = cur_page;
    }

    public void setList(List<ListenRecord> list) {
        this.list = list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * One listening entry. Its three boolean flags are read through isIs_paid, isIs_try_out and
     * getUserLimitFree, and the last of these breaks the is-prefix naming pattern.
     */
    public static class ListenRecord {
        public long album_id;
        public long created_at;
        public long duration;
        public String playUrl;
        public long record_id;
        public int status;
        public String title;
        public long uid;
        public boolean is_paid;
        public boolean is_try_out;
        public boolean is_user_limit_free;

        public long getAlbum_id() {
            return album_id;
        }

        public long getCreated_at() {
            return created_at;
        }

        public long getDuration() {
            return duration;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public long getRecord_id() {
            return record_id;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public long getUid() {
            return uid;
        }

        public boolean isIs_paid() {
            return is_paid;
        }

        public boolean isIs_try_out() {
            return is_try_out;
        }

        public boolean getUserLimitFree() {
            return is_user_limit_free;
        }

        public void setAlbum_id(long album_id) {
            this.album_id = album_id;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setIs_paid(boolean is_paid) {
            this.is_paid = is_paid;
        }

        public void setIs_try_out(boolean is_try_out) {
            this.is_try_out = is_try_out;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        /**
         * Takes an int that widens into the long field, so an id beyond the int range can only be
         * assigned through the public field.
         */
        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
