/*
 * Forwards item clicks from a BaseQuickAdapter list to onThrottledItemClick. Clicks within
 * interval milliseconds of the last accepted one are dropped.
 */
package app.util2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class ThrottledItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public int interval = 1000;
    public long lastClickTime = 0;

    public ThrottledItemClickListener() {
    }

    /**
     * Passing a recent time as lastClickTime blocks clicks until interval ms after it. For
     * example, the current time with an interval of 1000 ignores taps for the first second.
     */
    public ThrottledItemClickListener(int interval, long lastClickTime) {
        this.interval = interval;
        this.lastClickTime = lastClickTime;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = System.currentTimeMillis();
        // Rejected clicks leave lastClickTime unchanged, so the window counts from the last
        // accepted click.
        if (currentTime - lastClickTime > interval) {
            lastClickTime = currentTime;
            onThrottledItemClick(adapter, view, position);
        }
    }

    public abstract void onThrottledItemClick(BaseQuickAdapter adapter, View view, int position);
}
