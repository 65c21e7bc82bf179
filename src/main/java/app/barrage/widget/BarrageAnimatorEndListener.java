/*
 * Runs when one barrage bubble's ObjectAnimator ends and tears that bubble down. The animator
 * leaves the BarrageView's animators collection, and both the update listener and this end
 * listener are detached so neither fires again. The view is then removed from the container and
 * its BubbleTag is marked not in use so it can be reused.
 */
package app.barrage.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.miroria.wearkid.ui.widget.BarrageView;

public class BarrageAnimatorEndListener extends AnimatorListenerAdapter {
    public final BarrageView barrageView;
    public final ObjectAnimator animator;
    public final BarrageView.TopMarginReleaser updateListener;
    public final View view;

    public BarrageAnimatorEndListener(BarrageView barrageView, ObjectAnimator animator, BarrageView.TopMarginReleaser updateListener, View view) {
        this.barrageView = barrageView;
        this.animator = animator;
        this.updateListener = updateListener;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        barrageView.animators.remove(animator);
        animator.removeUpdateListener(updateListener);
        animation.removeListener(this);
        barrageView.removeView(view);
        ((BarrageView.BubbleTag) view.getTag()).inUse = false;
    }
}
