package app.core.main.ui.widget.tag;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Drives the "new" tag: a small swing of the tag view, started and stopped by the list as the
 * item comes and goes, and released when the view is detached.
 */
public class TagHelper {

    public final View view;
    public final Animator.AnimatorListener listener;
    public final float[] values;
    public final long duration;
    public ObjectAnimator animator;

    public TagHelper(Builder builder, Animator.AnimatorListener listener) {
        this.view = builder.view;
        this.values = builder.values;
        this.duration = builder.duration;
        this.listener = listener;
    }

    public void start() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(view, View.ROTATION, values);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            if (listener != null) {
                animator.addListener(listener);
            }
        }
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
        view.setRotation(0f);
    }

    public void release() {
        stop();
        if (animator != null) {
            animator.removeAllListeners();
            animator = null;
        }
    }

    public static class Builder {
        public final View view;
        public float[] values = {0, -12, 0, 12, 0, 0, 0};
        public long duration = 1600L;

        public Builder(View view) {
            this.view = view;
        }
    }
}
