/*
 * Describes one audio track in an album listing: ids, title, duration, play address, list position
 * and payment markers. Payment fields are plain ints compared against the constants declared here,
 * and the class has no logic beyond accessors.
 */
package app.home.model;

/**
 * 专辑列表中的音频播放项
 */

public class Track {
    /**
     * TYPE_FREE and ALBUM_TYPE_PAY share the value 1, so a check must use the constant that
     * belongs to the field being tested. TYPE_PAY 0 and TYPE_FREE 1 match the coding noted on
     * getIs_paid.
     */
    public static final int TYPE_PAY = 0;
    public static final int ALBUM_TYPE_PAY = 1;
    public static final int TYPE_FREE = 1;

    /**
     * Declared as Object, so its runtime type is whatever was assigned, and readers must check it
     * before casting.
     */
    public Object created_at;
    public String title;
    public long track_id;
    public long duration;
    public long album_id;
    public String playUrl;
    public int index; //下标
    public int is_paid;
    public int is_free;
    public int isLimitFree; //是否免费可试听
    /** 是否用户限免 */
    public boolean is_user_limit_free = false;
    public int payType; //播放类型
    public long albumSourceId;

    public long getAlbumSourceId() {
        return albumSourceId;
    }

    public void setAlbumSourceId(long albumSourceId) {
        this.albumSourceId = albumSourceId;
    }

    public Object getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Object created_at) {
        this.created_at = created_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTrack_id() {
        return track_id;
    }

    public void setTrack_id(long track_id) {
        this.track_id = track_id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public int getIs_paid() {//1-免费 0-收费
        return is_paid;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsLimitFree() {
        return isLimitFree;
    }

    /**
     * Writes isLimitFree even though the parameter is named limitFree.
     */
    public void setIsLimitFree(int limitFree) {
        isLimitFree = limitFree;
    }

    public boolean isUserLimitFree() {
        return is_user_limit_free;
    }

    public void setIsUserLimitFree(boolean is_user_limit_free) {
        this.is_user_limit_free = is_user_limit_free;
    }
}
