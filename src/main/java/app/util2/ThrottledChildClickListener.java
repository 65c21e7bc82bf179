/*
 * Forwards child-view clicks from a BaseQuickAdapter list to onThrottledChildClick. Any click
 * within interval milliseconds of the last accepted one is dropped.
 */
package app.util2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class ThrottledChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public int interval = 1000;
    public long lastClickTime = 0;

    public ThrottledChildClickListener() {
    }

    public ThrottledChildClickListener(int interval) {
        this.interval = interval;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict and measured from the last accepted click. With interval 1000
        // and a click accepted at 5000, clicks at 5800 and 6000 are dropped and one at 6001
        // passes. Rejected clicks leave lastClickTime unchanged.
        if (currentTime - lastClickTime > interval) {
            lastClickTime = currentTime;
            onThrottledChildClick(adapter, view, position);
        }
    }

    public abstract void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position);
}
