/*
 * Animator update listener that writes each animated value into the view's rightBitmapOffset and
 * invalidates it, just as BackgroundLeftUpdater does.
 */
package history.dynasty.listener;

import android.animation.ValueAnimator;

import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;

public class BackgroundStartUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final HistoryDynastyBackgroundView view;

    public BackgroundStartUpdater(HistoryDynastyBackgroundView v) {
        view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The int cast needs an ofInt animator; a float-valued one would throw ClassCastException.
        view.rightBitmapOffset = (int) animation.getAnimatedValue();
        view.invalidate();
    }
}
