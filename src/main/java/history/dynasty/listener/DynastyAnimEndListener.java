/*
 * When the background sweep set ends, switches the view to draw mode 2 and redraws it. If a page
 * host is attached, it then refreshes the activity content and stores the current time in default
 * preferences under last_start_anim_play_time.
 */
package history.dynasty.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.miroria.wearkid.history.home.HistoryDynastyActivity;
import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;

import app.util2.SpUtils;
import app.history.dynasty.DynastyActivityBinder;
import history.dynasty.host.DynastyPageHost;
import app.text.AppUtils;

public class DynastyAnimEndListener extends AnimatorListenerAdapter {
    public final HistoryDynastyBackgroundView view;

    public DynastyAnimEndListener(HistoryDynastyBackgroundView v) {
        view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The mode switch and redraw run before the host check, so the view reaches its end state
        // even with no host attached.
        view.drawMode = 2;
        view.invalidate();

        DynastyPageHost host = view.endListener;
        if (host == null) {
            return;
        }

        ((DynastyActivityBinder) host).activity.refreshContent();
        // Stored as milliseconds since the epoch.
        AppUtils.putLong(SpUtils.getDefault().mPrefs, "last_start_anim_play_time", System.currentTimeMillis());
    }
}
