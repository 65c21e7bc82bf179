/*
 * On its first layout this text view shifts itself up by its own height and plays a one second
 * integer animator from that offset to 0, whose values go to a TitleTranslateUpdater holding this
 * view. If startAnimation or resetAnimation ran before that layout, it skips the slide and settles
 * at 0. Once laid out, both calls only snap translationY to 0. Detaching cancels the animator and
 * drops its update listeners.
 */
package com.miroria.wearkid.history.home.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import history.dynasty.animation.DynastyAnimationStep;
import history.dynasty.listener.TitleTranslateUpdater;

public class HistoryDynastyTitleTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener,
        DynastyAnimationStep {


    /**
     * Set when a start or reset arrives before the first layout, telling onGlobalLayout to skip
     * the slide.
     */
    public boolean startPending;
    public boolean laidOut;
    public ValueAnimator slideAnimator;

    public HistoryDynastyTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public boolean isRunning() {
        return slideAnimator != null && slideAnimator.isStarted();
    }

    @Override
    public boolean isFinished() {
        // Stays false when the slide never ran, since slideAnimator is then still null.
        return slideAnimator != null && !slideAnimator.isStarted();
    }

    @Override
    public void startAnimation() {
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator.removeAllUpdateListeners();
        }
        if (laidOut) {
            setTranslationY(0);
        } else {
            startPending = true;
        }
    }

    @Override
    public void resetAnimation() {
        if (laidOut) {
            setTranslationY(0);
        } else {
            startPending = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator.removeAllUpdateListeners();
        }
    }

    @Override
    public void onGlobalLayout() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        laidOut = true;
        if (startPending) {
            setTranslationY(0);
            return;
        }
        // For a height of 60 the text starts at -60, fully above its laid-out position, and the
        // animator then runs from -60 to 0.
        int top = -getHeight();
        setTranslationY(top);
        slideAnimator = ValueAnimator.ofInt(top, 0);
        slideAnimator.addUpdateListener(new TitleTranslateUpdater(this));
        slideAnimator.setDuration(1000L);
        slideAnimator.start();
    }
}
