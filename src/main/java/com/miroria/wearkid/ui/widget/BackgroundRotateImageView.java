/*
 * Spins the award background the same way as the auto-start variant, but the 10-second linear
 * rotation is always created and started in the constructor. When the context is a LifecycleOwner,
 * the view observes its lifecycle: resume and pause continue and freeze the spin, and destroy
 * cancels it. Attaching restarts the animator if it is not running and registers the observer
 * again. Detaching cancels the animator and unregisters the observer, so a detached view receives
 * no lifecycle events.
 */
package com.miroria.wearkid.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;

/**
 * 奖励背景自旋转图
 */
public class BackgroundRotateImageView extends AppCompatImageView implements LifecycleEventObserver {

    /**
     * Created once and never replaced, so the attach and detach callbacks use it without a null
     * check.
     */
    public final ObjectAnimator rotateAnimator;

    public BackgroundRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }

        setImageResource(R.drawable.dialog_award_bg);

        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0.0F, 360.0F);
        rotateAnimator.setDuration(10000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (rotateAnimator != null) {
                rotateAnimator.resume();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (rotateAnimator != null) {
                rotateAnimator.pause();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A previous detach cancelled the animator, so this starts it again from 0 degrees.
        if (!rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled here as well as on ON_DESTROY, so an off-screen view stops animating while its
        // host is still alive.
        rotateAnimator.cancel();
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
    }

}
