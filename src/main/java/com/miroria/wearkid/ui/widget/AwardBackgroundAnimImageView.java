/*
 * Displays the award background drawable and spins it continuously, one full turn every 10 seconds
 * at constant speed. The spin is created only when the auto_start_anim attribute is true, which is
 * its default. Attaching to a window restarts the spin and detaching cancels it. When the context
 * is a LifecycleOwner, the host's pause and resume pause and resume the spin, and destroy cancels
 * it.
 */
package com.miroria.wearkid.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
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
public class AwardBackgroundAnimImageView extends AppCompatImageView implements LifecycleEventObserver {

    /**
     * Stays null when auto_start_anim is false, which is why every handler checks it before use.
     */
    public ObjectAnimator rotateAnimator;

    public AwardBackgroundAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Lifecycle events reach this view only when its context is a LifecycleOwner; with any
        // other context, only attach and detach control the spin.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }

        setImageResource(R.drawable.dialog_award_bg);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AwardBackgroundAnimImageView);
        boolean autoStartAnim = typedArray.getBoolean(R.styleable.AwardBackgroundAnimImageView_auto_start_anim, true); // 默认 true
        typedArray.recycle();

        if (autoStartAnim) {
            // Animates the view's own rotation property from 0 to 360 degrees and repeats forever.
            // The linear interpolator keeps the speed constant, with no slowdown where one turn
            // ends and the next begins.
            rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0.0F, 360.0F);
            rotateAnimator.setDuration(10000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach cancelled the animator, so isStarted() is false again here, and a reattached
        // view spins again starting from 0 degrees.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Pause and resume keep the current angle, so returning to the screen continues the spin
        // from where it stopped instead of restarting it.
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

}
