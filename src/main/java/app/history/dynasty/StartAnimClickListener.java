/*
 * Handles the start button by restarting every finished animation step in the activity, refreshing
 * its content, and saving the click time in preferences.
 */
package app.history.dynasty;

import android.view.View;

import history.dynasty.animation.DynastyAnimationStep;
import app.util2.SpUtils;
import com.miroria.wearkid.history.home.HistoryDynastyActivity;
import app.text.AppUtils;

import java.util.Iterator;

public class StartAnimClickListener implements View.OnClickListener {
    public final HistoryDynastyActivity activity;

    public StartAnimClickListener(HistoryDynastyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Steps that are still running are left alone; only finished ones start again.
        Iterator<DynastyAnimationStep> iterator = activity.animators.states.iterator();

        while (iterator.hasNext()) {
            DynastyAnimationStep next = iterator.next();
            boolean b1 = next.isFinished();
            if (b1) {
                next.startAnimation();
            }
        }

        activity.refreshContent();

        long currentTimeMillis = System.currentTimeMillis();

        SpUtils spUtils = SpUtils.getDefault();
        String lastStartAnimPlayTime = "last_start_anim_play_time";
        // The value saved is milliseconds since the epoch, taken from System.currentTimeMillis.
        AppUtils.putLong(spUtils.mPrefs, lastStartAnimPlayTime, currentTimeMillis);
    }
}
