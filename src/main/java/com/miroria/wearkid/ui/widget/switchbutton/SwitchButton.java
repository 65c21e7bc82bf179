/*
 * Draws its own track and thumb, ignoring the button drawable and background. progress, from 0 to
 * 1, places the thumb and picks the track colour. setChecked animates that value over 200 ms once
 * the view is laid out, and setCheckedImmediately jumps. Only toggle, the path a tap takes, is
 * gated by ready; setChecked always applies.
 */
package com.miroria.wearkid.ui.widget.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Toggle switch: a rounded track with a round thumb that slides to the checked side. While not
 * ready (setReady(false)) a tap does not toggle it, so the screen can ask first.
 */
public class SwitchButton extends CompoundButton {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF track = new RectF();
    /**
     * Colours are ARGB; the unchecked track is translucent white.
     */
    public int checkedColor = 0xFFFF7627;
    public int uncheckedColor = 0x66FFFFFF;
    public int thumbColor = Color.WHITE;
    /** 0 = unchecked side, 1 = checked side. */
    public float progress;
    public ValueAnimator animator;
    public boolean ready = true;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setButtonDrawable(null);
        setBackground(null);
        // Puts the thumb on the side matching the initial checked state.
        progress = isChecked() ? 1f : 0f;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void toggle() {
        if (ready) {
            super.toggle();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // The change is computed before super.setChecked updates the state.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // Unattached or unmeasured views jump straight to the end value, since nothing is on
        // screen to animate.
        if (changed && isAttachedToWindow() && getWidth() > 0) {
            animateTo(checked ? 1f : 0f);
        } else {
            setProgress(checked ? 1f : 0f);
        }
    }

    public void setCheckedImmediately(boolean checked) {
        super.setChecked(checked);
        // Cancelling stops a running animation from overwriting the progress set below.
        if (animator != null) {
            animator.cancel();
        }
        setProgress(checked ? 1f : 0f);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current progress lets a reversal mid-animation continue from where the
        // thumb is.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 44 x 24 dp; resolveSize lets exact or tighter parent specs override
        // it.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        if (h <= 0 || w <= 0) {
            return;
        }
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        // The track colour switches at the halfway point rather than blending.
        paint.setColor(progress > 0.5f ? checkedColor : uncheckedColor);
        canvas.drawRoundRect(track, h / 2f, h / 2f, paint);
        // The thumb radius is 0.4 of the track height, leaving a 0.1 h margin inside the track.
        float r = h / 2f - h / 10f;
        // The thumb centre runs from h/2 to w - h/2; an 88 x 48 track moves it from left + 24 to
        // left + 64.
        float cx = track.left + h / 2f + (w - h) * progress;
        paint.setColor(thumbColor);
        canvas.drawCircle(cx, track.centerY(), r, paint);
    }
}
