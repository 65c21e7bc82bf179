/*
 * Base for the countdown strategies: it holds their listener list and fans out tick and finish
 * events. Each tick carries getType so a listener can tell seconds apart from remaining audio
 * counts.
 */
package app.subscribe.countdown;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CountDownPause {
    /**
     * 监听事件
     */
    public final List<CountDownListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * 触发倒计时的回调
     *
     * @param o 如果是时间倒计时回调的是秒数，剩余时间倒计时回调的是播放声音的剩余数量
     */
    public void notifyTick(Object o) {
        // The copy-on-write list iterates over a snapshot, so listeners can be added or removed
        // while events are being delivered.
        for (CountDownListener listener : listeners) {
            listener.onTick(getType(), o);
        }
    }

    public void notifyFinished() {
        for (CountDownListener listener : listeners) {
            listener.onFinish();
        }
    }

    public abstract int getType();

    public abstract boolean isActive();

    public abstract boolean canStart();

    public abstract void start();

    public abstract void stop();

    public abstract List<CountDownListener> getListeners();

    public abstract void clear();
}
