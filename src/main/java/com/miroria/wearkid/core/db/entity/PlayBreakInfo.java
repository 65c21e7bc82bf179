/*
 * Plain data holder with no behavior; breakSecond is the resume offset within trackId.
 */
package com.miroria.wearkid.core.db.entity;

/**
 * 记录播放断点
 */
public class PlayBreakInfo {

    /**
     * 存入时的时间
     */
    public long timestamp;

    public long albumId;
    public String trackId;

    // 单位s
    public int breakSecond;
}
