/*
 * Holds one play-time sample; isInvalidInfo flags any sample without both a positive timestamp and
 * a positive second count.
 */
package com.miroria.wearkid.core.db.entity;

public class MusicPlayStatisticsInfo {

    // 每次播放时间
    public long time;

    // 每次播放了多少秒
    public int second = 0;

    // 用户累计播放时间
    public int userPlayDuration;

    public boolean isInvalidInfo() {
        return time <= 0 || second <= 0;
    }
}
