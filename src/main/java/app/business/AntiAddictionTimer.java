/*
 * Holds the allowed and used time for children's mode and answers whether the limit has been hit;
 * the fields are volatile, so a read sees writes made on other threads.
 */
package app.business;

import app.log.Logger2;
import app.text.AppUtils;

public class AntiAddictionTimer {
    /**
     * 允许时长
     */
    public volatile long limitTime = -1;
    /**
     * 已使用的时长
     */
    public volatile long usedTime = 0;
    /**
     * 计时器是否启动
     */
    public volatile boolean active = false;

    /**
     * 判断儿童模式时间是否到限制，已使用时长每满 60 记录一次日志
     * @return 是否达到限制时间
     */
    public boolean isLimitReached() {
        // Because 0 % 60 is 0, logging also happens at used time 0, and then at 60, 120 and so on.
        if (usedTime % 60 == 0) {
            Logger2.info("ChildrenAntiAddiction", AppUtils.startBuilder("time: ").append(usedTime).append(" ").append(limitTime).toString());
        }
        // A limitTime of 0 or the initial -1 means no limit, so the result is false; for example,
        // limit 1800 and used 1800 gives true.
        return (limitTime > 0 && usedTime >= limitTime);
    }

    /**
     * 重置已使用时长。
     */
    public synchronized void resetLimitTime() {
        Logger2.info("ChildrenAntiAddiction", "reset limitTime");
        usedTime = 0;
    }

    public void pause() {
        throw null;
    }
}
