/*
 * Closing action for a barrage item click: it refreshes the barrage fragment held by the click
 * listener, then finishes the given activity, in that order.
 */
package app.barrage.emoji;

import android.app.Activity;

import com.miroria.wearkid.ui.barrage.BarrageFragment;

public class FinishBarrageRunnable implements Runnable {

    public final BarrageFragment.BarrageItemClickListener parentCallback;
    public final Activity activity;

    public FinishBarrageRunnable(BarrageFragment.BarrageItemClickListener parentCallback, Activity activity) {
        this.parentCallback = parentCallback;
        this.activity = activity;
    }

    @Override public void run() {
        BarrageFragment.refresh(parentCallback.barrageFragment);
        activity.finish();
    }
}
