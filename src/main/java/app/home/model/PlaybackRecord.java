/*
 * Describes one playback history entry: album and track ids and names, paid types for track and
 * album, a VIP unlock state, training and completion flags, and an isPlaying flag. The int type
 * codes are turned into booleans by the is... methods, each comparing against one of the
 * constants. isPlaying carries no SerializedName, unlike the other flags, and is changed through
 * setPlaying.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * 播放记录数据实体
 */
public class PlaybackRecord {
    // 专辑免费
    public static final int ALBUM_TYPE_FREE = 0;
    // VIP付费专辑
    public static final int ALBUM_TYPE_VIP = 1;
    // 已购买专辑
    public static final int ALBUM_TYPE_BOUGHT = 2;
    // 免费声音
    public static final int TRACK_TYPE_FREE = 0;
    // 试听声音
    public static final int TRACK_TYPE_FREE_LISTEN = 1;
    // 收费声音
    public static final int TRACK_TYPE_PAID = 2;


    public long id;
    @SerializedName("album_id")
    public long albumId;
    @SerializedName("track_id")
    public long trackId;
    // 数据源专辑id
    @SerializedName("album_source_id")
    public long albumSourceId;
    // 声音所属朝代id
    @SerializedName("dynasty_id")
    public long dynastyId;
    // 专辑名称
    @SerializedName("name")
    public String name;
    // 声音名称
    @SerializedName("track_name")
    public String trackName;
    // 声音付费类型
    @SerializedName("track_paid_type")
    public int trackPaidType;
    // 专辑付费类型
    @SerializedName("album_pay_type")
    public int albumPayType;
    // VIP解锁状态，1 表示已解锁
    @SerializedName("vip_unlock")
    public int isVIPUnlock;

    // 是否有训练记录
    @SerializedName("has_last_train_record")
    public boolean hasTrainRecord;
    // 是否播放完成
    @SerializedName("has_complated")
    public boolean isCompleted;

    // 是否正在播放
    public boolean isPlaying;

    public long getId() {
        return id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public long getTrackId() {
        return trackId;
    }

    public long getAlbumSourceId() {
        return albumSourceId;
    }

    public long getDynastyId() {
        return dynastyId;
    }

    public String getName() {
        return name;
    }

    public String getTrackName() {
        return trackName;
    }

    public int getTrackPaidType() {
        return trackPaidType;
    }

    /**
     * Each of the three track checks matches one code, so a trackPaidType outside 0 to 2 makes all
     * of them false; an unset field is 0 and reads as free.
     */
    public boolean isFreeListenTrack(){
        return trackPaidType == TRACK_TYPE_FREE_LISTEN;
    }

    public boolean isPaidTrack() {
        return trackPaidType == TRACK_TYPE_PAID;
    }

    public boolean isFreeTrack() {
        return trackPaidType == TRACK_TYPE_FREE;
    }

    /**
     * Likewise for albums: an albumPayType of 3 fails all three checks, and an unset 0 counts as a
     * free album.
     */
    public boolean isVipAlbum() {
        return albumPayType == ALBUM_TYPE_VIP;
    }

    public boolean isBoughtAlbum() {
        return albumPayType == ALBUM_TYPE_BOUGHT;
    }

    public boolean isFreeAlbum() {
        return albumPayType == ALBUM_TYPE_FREE;
    }

    public int getAlbumPayType() {
        return albumPayType;
    }

    /**
     * Only 1 counts as unlocked; 0, 2 or any other value returns false. The method shares its name
     * with the int field, which Java allows since fields and methods live in separate namespaces.
     */
    public boolean isVIPUnlock() {
        return isVIPUnlock == 1;
    }

    public boolean hasTrainRecord() {
        return hasTrainRecord;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
