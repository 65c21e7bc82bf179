/*
 * Draws three coloured balls that slide horizontally around the view centre and change radius,
 * driven by three infinite 1000 ms linear ObjectAnimators. The animators write offsetRed,
 * offsetYellow and offsetBlue through the matching setters, and onDraw turns each offset into a
 * position and a radius. When the context is a LifecycleOwner, ON_RESUME starts the animators and
 * ON_STOP cancels them; otherwise attaching while visible starts them. setVisibility starts or
 * cancels them in both cases. Detaching cancels the animators and drops them, so the next start
 * builds new ones.
 */
package com.miroria.wearkid.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.text.AppUtils;
import app.log.Logger2;

/**
 * 加载状态的蓝、黄、红三色球
 */
public class LoadingView extends View implements LifecycleEventObserver {
    public int offsetBlue, offsetRed;
    /**
     * amplitude is still 0 when this initializer runs, so offsetYellow starts at 0 until the
     * yellow animator sets it.
     */
    public int offsetYellow = this.amplitude;
    public int centerX, centerY;
    public Paint paint;
    /**
     * redActive and yellowDone are flipped by the draw pass and restored together on each red
     * repeat, which begins a new red and yellow cycle.
     */
    public boolean redActive = true;
    public boolean yellowDone;// 已经滚出界面
    public int minRadius, maxRadius, amplitude;
    public ValueAnimator blueAnimator, redAnimator, yellowAnimator;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minRadius = AppUtils.getDimenByValue(3.0F);
        maxRadius = AppUtils.getDimenByValue(5.0F);
        amplitude = AppUtils.getDimenByValue(10.0F);
        Logger2.info("LoadingView", context.toString());

        // Lifecycle events drive the animators only when the context is a LifecycleOwner.
        // Otherwise setVisibility, attach and detach control them.
        if (context instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) context).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            startAnimators();
        } else if (event == Lifecycle.Event.ON_STOP) {
            cancelAnimators();
        }
    }

    public int getOffsetBlue() {
        return offsetBlue;
    }

    public int getOffsetRed() {
        return offsetRed;
    }

    public int getOffsetYellow() {
        return offsetYellow;
    }

    public final void startAnimators() {
        // Builds and starts all three animators when any is missing; otherwise restarts the
        // existing ones from their first values.
        if (redAnimator == null || yellowAnimator == null || blueAnimator == null) {
            // Property names must match the getter/setter pairs, which ObjectAnimator finds by
            // reflection. Over one second each, red runs 0, +a, 0, -a; yellow runs a, 0, -a, 0;
            // blue runs -a to +a.
            redAnimator = ObjectAnimator.ofInt(this, "offsetRed", 0, amplitude, 0, -amplitude);
            yellowAnimator = ObjectAnimator.ofInt(this, "offsetYellow", amplitude, 0, -amplitude, 0);
            blueAnimator = ObjectAnimator.ofInt(this, "offsetBlue", -amplitude, amplitude);

            redAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Restoring both flags makes the red ball start large and the yellow ball
                    // start small in the next cycle.
                    yellowDone = false;
                    redActive = true;
                }
            });

            setValues(redAnimator);
            setValues(yellowAnimator);
            setValues(blueAnimator);
        } else {
            redAnimator.start();
            yellowAnimator.start();
            blueAnimator.start();
        }
    }

    public final void cancelAnimators() {
        if (redAnimator != null) {
            redAnimator.cancel();
        }
        if (blueAnimator != null) {
            blueAnimator.cancel();
        }
        if (yellowAnimator != null) {
            yellowAnimator.cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-adding the observer on attach restores lifecycle control after a detach removed it. A
        // newly added observer is brought up to the current state, so one added while resumed gets
        // ON_RESUME and starts the animators.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        } else if (getVisibility() == VISIBLE) {
            startAnimators();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Logger2.debug("LoadingView", "onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        cancelAnimators();

        // The references are cleared so that startAnimators builds fresh animators on the next
        // start.
        if (redAnimator != null) {
            redAnimator.removeAllListeners();
        }
        redAnimator = null;
        yellowAnimator = null;
        blueAnimator = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor("#F86442"));// 红色
        final int radiusRed = getRedRadius();
        canvas.drawCircle(centerX + offsetRed, centerY, radiusRed, paint);

        paint.setColor(Color.parseColor("#FFD836"));// 黄色
        int radiusYellow = getYellowRadius();
        canvas.drawCircle(centerX + offsetYellow, centerY, radiusYellow, paint);

        paint.setColor(Color.parseColor("#3B68EC"));// 蓝色
        // Blue radius shrinks with distance from the centre. With min 6, max 10 and amplitude 20,
        // offset 10 gives 4*10/20 = 2 and radius 8; offsets 0 and ±20 give radii 10 and 6.
        int amplitudeBlue = (maxRadius - minRadius) * offsetBlue / amplitude;
        canvas.drawCircle(centerX + offsetBlue, centerY, maxRadius - Math.abs(amplitudeBlue), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The centre is recomputed from each measured size; offsets are added to centerX only, so
        // the balls move horizontally.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    private int getYellowRadius() {
        // 平移后的距离
        int deltaDistance = Math.abs(amplitude + offsetYellow);
        // Yellow stays at minRadius until it comes within 2 of -amplitude, then grows on the way
        // back: offset -amplitude gives minRadius and offset 0 gives maxRadius.
        if (deltaDistance <= 2) {
            yellowDone = true;
        }
        if (yellowDone) {
            int amplitudeYellow = (maxRadius - minRadius) * offsetYellow / amplitude;
            return maxRadius + amplitudeYellow;
        } else {
            return minRadius;
        }
    }

    private int getRedRadius() {
        int deltaDistance = Math.abs(offsetRed - amplitude);
        // Red shrinks from maxRadius at offset 0 to minRadius near +amplitude, then stays at
        // minRadius until the next repeat resets redActive.
        if (deltaDistance <= 2) {
            redActive = false;
        }
        if (redActive) {
            int amplitudeRed = (maxRadius - minRadius) * offsetRed / amplitude;
            return maxRadius - amplitudeRed;
        } else {
            return minRadius;
        }
    }

    public void setOffsetBlue(int offsetBlue) {
        this.offsetBlue = offsetBlue;
    }

    public void setOffsetRed(int offsetRed) {
        this.offsetRed = offsetRed;
    }

    /**
     * Only this setter calls invalidate; the red and blue offsets are drawn on the redraw it
     * schedules.
     */
    public void setOffsetYellow(int offsetYellow) {
        this.offsetYellow = offsetYellow;
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any change to VISIBLE calls startAnimators, which restarts animators that are already
        // built from their first values.
        if (visibility == VISIBLE) {
            startAnimators();
        } else {
            cancelAnimators();
        }
    }

    private void setValues(ValueAnimator anim) {
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }
}
