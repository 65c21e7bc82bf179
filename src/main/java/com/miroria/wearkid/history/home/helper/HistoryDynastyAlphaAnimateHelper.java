/*
 * Gathers the direct children of a container that start fully transparent and carry a tag, and
 * sorts them by that tag read as an integer. On start or reset it makes every gathered view fully
 * opaque at once, with no fade. It observes the owner's lifecycle so that any animator set held in
 * animatorSet is cancelled and stripped of listeners on destroy. While animatorSet is null,
 * isRunning and isFinished both return false.
 */
package com.miroria.wearkid.history.home.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import history.dynasty.animation.DynastyAnimationStep;
import history.dynasty.host.DynastyActivityHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryDynastyAlphaAnimateHelper implements LifecycleEventObserver, DynastyAnimationStep {

    public final List<Animator> animators = new ArrayList<>();
    /**
     * Filled once in the constructor and never rescanned, so children added or hidden later are
     * not included.
     */
    public final List<View> hiddenViews;
    public DynastyActivityHost helperListener;
    public AnimatorSet animatorSet;

    public HistoryDynastyAlphaAnimateHelper(LifecycleOwner owner,
                                            ViewGroup container) {
        owner.getLifecycle().addObserver(this);
        final int size = container.getChildCount();
        hiddenViews = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            final View child = container.getChildAt(i);
            if (child == null) {
                continue;
            }
            // Only an alpha of exactly 0 counts, so a child at 0.5, or one with no tag, is left
            // alone.
            if (child.getAlpha() == 0 && child.getTag() != null) {
                hiddenViews.add(child);
            }
        }
        // order the hidden children by the numeric value of their tag
        Collections.sort(hiddenViews, new Comparator() {
            @Override
            public int compare(Object oj1, Object oj2) {
                final View o1 = (View) oj1;
                final View o2 = (View) oj2;
                // The tag's string form must parse as an int, or the constructor throws
                // NumberFormatException; numeric order puts a tag of 2 before one of 10.
                return Integer.compare(
                        Integer.parseInt(String.valueOf(o1.getTag())),
                        Integer.parseInt(String.valueOf(o2.getTag()))
                );
            }
        });
    }



    @Override
    public void onStateChanged(LifecycleOwner source,
                               Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet.removeAllListeners();
            }
        }
    }

    @Override
    public void startAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        resetAnimation();
    }

    @Override
    public boolean isRunning() {
        return animatorSet != null && animatorSet.isStarted();
    }

    @Override
    public boolean isFinished() {
        return animatorSet != null && !animatorSet.isStarted();
    }

    @Override
    public void resetAnimation() {
        for (View view : hiddenViews) {
            // Alpha is set directly, so all views appear in the same frame, and the sorted order
            // has no effect here.
            view.setAlpha(1);
        }
    }
}
