package app.competition.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.miroria.wearkid.competition.view.CompetitionProgressView;

/**
 * Marks the answer countdown ring as no longer running when its animator ends and tells the
 * ring's end listener.
 */
public class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final CompetitionProgressView progressView;

    public ProgressAnimatorListener(CompetitionProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        progressView.animating = false;
        if (progressView.animationEndListener != null) {
            progressView.animationEndListener.onAnimateEnd();
        }
    }
}
