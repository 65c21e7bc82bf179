/*
 * Animator update listener that shifts the title view vertically by each animated int, in pixels.
 */
package history.dynasty.listener;

import android.animation.ValueAnimator;

import com.miroria.wearkid.history.home.widget.HistoryDynastyTitleTextView;

public class TitleTranslateUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final HistoryDynastyTitleTextView titleView;

    public TitleTranslateUpdater(HistoryDynastyTitleTextView view) {
        titleView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The int cast needs an ofInt animator; translation moves only the drawing, not the
        // layout.
        final int value = (int) animation.getAnimatedValue();
        titleView.setTranslationY(value);
    }
}
