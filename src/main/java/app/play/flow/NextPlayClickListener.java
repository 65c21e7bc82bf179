/*
 * Moves to the neighbouring track when the next button is clicked, after calling
 * AppUtils.sendRequestType2 with a fixed code.
 */
package app.play.flow;

import android.view.View;

import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.text.AppUtils;
import app.player.base.PlayerManager;
import app.util2.ThrottledClickListener;

public final class NextPlayClickListener extends ThrottledClickListener {

    public final BasePlayActivity activity;

    public NextPlayClickListener(BasePlayActivity activity, int clickDelay) {
        super(clickDelay);
        this.activity = activity;
    }

    @Override
    public final void onThrottledClick(View view) {
        AppUtils.sendRequestType2(14004);

        // The skip direction follows the playlist order
        if (PlayerManager.getDefault().isAscOrder()) {
            activity.player.next();
        } else {
            activity.player.prev();
        }
    }
}
