/*
 * Slides a CompetitionResultTitleView's shimmer gradient sideways on each animator frame and
 * redraws the view, doing nothing while the gradient is null.
 */
package app.barrage.widget;

import android.animation.ValueAnimator;

import com.miroria.wearkid.ui.widget.CompetitionResultTitleView;

public class TitleShimmerListener implements ValueAnimator.AnimatorUpdateListener {
    public final CompetitionResultTitleView titleView;

    public TitleShimmerListener(CompetitionResultTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (titleView.shimmerGradient != null) {
            float translate = ((Float) animation.getAnimatedValue());
            // The animated value must be a Float t; the offset is shimmerWidth times (4t - 2), so
            // with width 100, t = 0, 0.5 and 1 give -200, 0 and 200.
            titleView.shimmerMatrix.setTranslate(titleView.shimmerWidth * 4 * translate - 2 * titleView.shimmerWidth, 0);
            titleView.shimmerGradient.setLocalMatrix(titleView.shimmerMatrix);
            titleView.invalidate();
        }
    }
}
