/*
 * A plain row with no behavior, holding per-day popup tracking values.
 */
package com.miroria.wearkid.core.db.entity;

/**
 * 弹框更新时间
 */
public class ScreenPopInfo {

    public int _id;

    // 上次弹框时间
    public long lastScreenPopTimestamp;

    // 上次出现弹框次数
    public int lastScreenPopCount;

    // 当天开始时间戳
    public long currentDayBeginTimestamp;
}
