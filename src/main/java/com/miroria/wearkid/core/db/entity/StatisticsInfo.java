/*
 * Plain record of one play for reporting: user, play source, track and album, seconds played, and
 * start and end times. endAt keeps UN_INIT_TIME (-1) until it is set, marking a play that has not
 * yet ended.
 */
package com.miroria.wearkid.core.db.entity;

public class StatisticsInfo {

    public static final int UN_INIT_TIME = -1;

    public int _id;
    public long startedAt;
    public String userId;
    public String xyOSQueryId;
    public String originAlbumId;
    // 播放来源
    public int businessType;
    // 具体播放来源
    public int playSource;
    public String playSourceExtVal;

    public String trackId;
    public long playedSecs;

    public String name;
    public String albumName;

    /**
     * 结束时间；未结束-->UN_INIT_TIME
     */
    public long endAt = UN_INIT_TIME;

    /**
     * 标记播放的类型
     */
    public int playType = 0;
}
