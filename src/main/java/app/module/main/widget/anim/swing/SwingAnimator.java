/*
 * Rotates a view back and forth through the Builder's angles without end, using one lazily built
 * ObjectAnimator shared by start, stop and release. start builds it once and starts it only when
 * not already started; stop cancels it and puts the view back at 0 degrees; release also removes
 * listeners and drops the animator, so the next start builds a new one.
 */
package app.module.main.widget.anim.swing;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Swings a view around its centre through the builder's rotation values, over and over.
 */
public class SwingAnimator {

    public final View view;
    public final float[] values;
    public final long duration;
    public final Animator.AnimatorListener listener;
    public ObjectAnimator animator;

    public SwingAnimator(Builder builder, Animator.AnimatorListener listener) {
        this.view = builder.view;
        this.values = builder.values;
        this.duration = builder.duration;
        this.listener = listener;
        if (builder.autoStart) {
            start();
        }
    }

    public void start() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(view, View.ROTATION, values);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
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
        // cancel leaves the view at its current angle, so it is set back to 0 here, even if no
        // animation ever ran.
        view.setRotation(0f);
    }

    public void resetAnimation() {
        stop();
        start();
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
        public boolean autoStart = true;
        /**
         * Degrees in order: 0, -10, 0, 10, 0 over one 2200 ms cycle.
         */
        public float[] values = {0, -10, 0, 10, 0};
        public long duration = 2200L;

        public Builder(View view) {
            this.view = view;
        }
    }
}
