/*
 * Holds one play-history record for a track: who played it, which track and album, and how long
 * and when it played. endAt stays at UN_INIT_TIME (-1) until the play ends, which is why
 * isValidHistoryInfo requires a positive endAt. copy gives a field-by-field duplicate that callers
 * can change without touching the original.
 */
package com.miroria.wearkid.core.db.entity;

public class HistoryInfo {

    public static final int UN_INIT_TIME = -1;

    public int _id;

    public String uid;
    public String babyId;

    public String trackId;

    /**
     * 所属专辑id
     */
    public String originAlbumId;

    /**
     * 已经播放的秒数
     */
    public long playedSecs;

    /**
     * 开始时间
     */
    public long startedAt;

    /**
     * 结束时间；未结束-->UN_INIT_TIME
     */
    public long endAt = UN_INIT_TIME;

    /**
     * 标记播放的类型，0可以看作默认值。
     */
    public int playType = 0;

    public String name;

    public String albumName;
    public long duration;
    public int isEnd;

    /**
     * Copies all thirteen fields; a field added to the class must also be added here and in
     * toString, or copies silently lose it.
     */
    public HistoryInfo copy() {
        HistoryInfo result = new HistoryInfo();
        result._id = _id;
        result.babyId = babyId;
        result.uid = uid;
        result.originAlbumId = originAlbumId;
        result.trackId = trackId;
        result.playedSecs = playedSecs;
        result.startedAt = startedAt;
        result.endAt = endAt;
        result.playType = playType;

        result.name = name;
        result.albumName = albumName;
        result.duration = duration;
        result.isEnd = isEnd;
        return result;
    }

    public boolean isValidHistoryInfo() {
        // True only when all three are positive, e.g. duration 180, playedSecs 42, and a real end
        // timestamp; an unfinished record with endAt -1 fails.
        return duration > 0 && playedSecs > 0 && endAt > 0;
    }

    @Override
    public String toString() {
        return "HistoryInfo{" +
                "_id=" + _id +
                ", babyId='" + babyId + '\'' +
                ", uid='" + uid + '\'' +
                ", originAlbumId='" + originAlbumId + '\'' +
                ", trackId='" + trackId + '\'' +
                ", playedSecs=" + playedSecs +
                ", startedAt=" + startedAt +
                ", endAt=" + endAt +
                ", playType=" + playType +
                ", name='" + name + '\'' +
                ", albumName='" + albumName + '\'' +
                ", duration=" + duration +
                ", isEnd=" + isEnd +
                '}';
    }
}
