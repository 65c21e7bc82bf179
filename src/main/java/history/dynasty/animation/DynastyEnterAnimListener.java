/*
 * When the alpha fade-in set ends, starts the background view's rightward sweep. Two int animators
 * drive rightBitmapOffset and bandEnd up to the view width, and each pushes its value into the
 * view and invalidates it through an update listener. Any earlier animatorSet on the view is
 * cancelled and has its listeners removed first. The new set plays both animators together for
 * 2000 ms. Its DynastyAnimEndListener then switches the view's draw mode and refreshes the
 * activity.
 */
package history.dynasty.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.miroria.wearkid.history.home.HistoryDynastyActivity;
import com.miroria.wearkid.history.home.helper.HistoryDynastyAlphaAnimateHelper;
import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;

import app.history.databinding.AbstractDynastyBinding;
import app.history.dynasty.DynastyActivityCallback;
import history.dynasty.host.DynastyActivityHost;
import history.dynasty.listener.BackgroundLeftUpdater;
import history.dynasty.listener.BackgroundRadiusEndUpdater;
import history.dynasty.listener.DynastyAnimEndListener;

public class DynastyEnterAnimListener extends AnimatorListenerAdapter {
    public final HistoryDynastyAlphaAnimateHelper alphaHelper;

    public DynastyEnterAnimListener(HistoryDynastyAlphaAnimateHelper helper) {
        alphaHelper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null host means no activity is reachable, so the sweep is skipped entirely.
        DynastyActivityHost host = alphaHelper.helperListener;
        if (host == null) {
            return;
        }

        // The host is cast to DynastyActivityCallback to reach the activity binding that owns the
        // background view.
        HistoryDynastyBackgroundView backgroundView = ((AbstractDynastyBinding) ((DynastyActivityCallback) host)
                .activity.binding).backgroundView;
        // Starts from the current offset, so a partly moved view continues instead of jumping;
        // e.g. offset 120 on a 480-wide view runs 120 to 480.
        backgroundView.rightSweepAnimator = ValueAnimator.ofInt(backgroundView.rightBitmapOffset,
                backgroundView.getWidth());
        backgroundView.rightSweepAnimator.addUpdateListener(new BackgroundLeftUpdater(backgroundView));
        backgroundView.rightBandAnimator = ValueAnimator.ofInt(backgroundView.bandEnd,
                backgroundView.getWidth());
        backgroundView.rightBandAnimator.addUpdateListener(new BackgroundRadiusEndUpdater(backgroundView));

        // Without this, an older set would keep writing the same view fields while the new one
        // runs.
        if (backgroundView.animatorSet != null) {
            backgroundView.animatorSet.cancel();
            backgroundView.animatorSet.removeAllListeners();
        }
        backgroundView.animatorSet = new AnimatorSet();
        backgroundView.animatorSet.addListener(new DynastyAnimEndListener(backgroundView));
        // A duration set on the AnimatorSet applies to every child animator and overrides their
        // own durations.
        backgroundView.animatorSet.setDuration(2000L);
        backgroundView.animatorSet.playTogether(backgroundView.rightSweepAnimator, backgroundView.rightBandAnimator);
        backgroundView.animatorSet.start();
    }
}
