/*
 * Animator update listener that copies each animated value into the background view's bandStart
 * and invalidates the view so the next draw uses it.
 */
package history.dynasty.listener;

import android.animation.ValueAnimator;

import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;

public class BackgroundEndUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final HistoryDynastyBackgroundView view;

    public BackgroundEndUpdater(HistoryDynastyBackgroundView v) {
        view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The int cast needs an ofInt animator; a float-valued one would throw ClassCastException.
        view.bandStart = (int) animation.getAnimatedValue();
        view.invalidate();
    }
}
