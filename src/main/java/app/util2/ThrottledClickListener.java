/*
 * Click listener that passes clicks to onThrottledClick after three checks, in this order. If
 * network is required and missing, it opens the disconnect screen with a toast. If isClickBlocked
 * returns true, the click is dropped. Finally, clicks within interval ms of the last accepted one
 * are dropped.
 */
package app.util2;

import android.view.View;

import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.resources2.StringIds;

public abstract class ThrottledClickListener implements View.OnClickListener {

    public static boolean flag;
    public int interval = 1000;
    public long lastClickTime = 0;

    public ThrottledClickListener() {
    }

    public ThrottledClickListener(int interval) {
        this.interval = interval;
    }

    /**
     * Subclasses return true to gate the click on the PlayerRegistry.isNetworkConnected check before any throttling.
     */
    public boolean isNetworkRequired() {
        return false;
    }

    /**
     * Override to return true to drop clicks; blocked clicks do not touch lastClickTime.
     */
    public boolean isClickBlocked() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Runs before throttling, so a click rejected for lack of network does not start the
        // interval.
        if (isNetworkRequired() && !app.player.session.PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
            NetDisconnectActivity.start(v.getContext());
            ToastUtils.showShort(StringIds.tip_check_network);
            return;
        }
        if (isClickBlocked()) {
            v.getContext();
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Same window rule as the other throttled listeners: the click must come strictly more
        // than interval ms after the last accepted click.
        if (currentTime - lastClickTime > interval) {
            lastClickTime = currentTime;
            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View v);
}
