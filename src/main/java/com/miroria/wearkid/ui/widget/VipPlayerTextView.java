/*
 * Purchase-state badge that can slide in, stay for about a second, then slide out. show() loads
 * both animations on first use and wires their listeners. When the in-animation ends, it posts
 * hideRunnable after 1000 ms; when the out-animation ends, it either clears the text to leave a
 * compact icon (stay true) or hides the view. Detaching cancels the pending hide and drops both
 * animations, so the next show() reloads them. showState and showBought change the look without
 * animating.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.miroria.wearkid.pro.R;

import app.utils.CommonUtils;

public class VipPlayerTextView extends AppCompatTextView {

    //动画结束的时候是否需要保持显示
    public boolean stay = true;
    /**
     * Posted when the in-animation ends; skips the out-animation when no FragmentActivity is found
     * or it is finishing or destroyed.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            FragmentActivity activity = activityOf(VipPlayerTextView.this);
            // activity 为空或已结束时不执行退出动画
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            startAnimation(outAnimation);
        }
    };

    public Animation outAnimation;
    public Animation inAnimation;
    /**
     * 70% of the right padding given at construction (20 px becomes 14); resetPadding applies it.
     */
    public int rightPadding;

    public VipPlayerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTextColor(getContext().getResources().getColor(R.color.play_page_operation_bar_vip_font));
        setBackgroundResource(R.drawable.shape_vip_playing);
        CommonUtils.setStartDrawable(getContext(), this, R.drawable.ic_vip_playing);
        rightPadding = (int) (getPaddingRight() * 0.7f);
    }

    public static FragmentActivity activityOf(VipPlayerTextView vipPlayerTextView) {
        return vipPlayerTextView.getActivity();
    }

    /**
     * Unwraps ContextWrapper layers until a FragmentActivity is found, and returns null once the
     * chain reaches a context that is not a wrapper.
     */
    private FragmentActivity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    public void show() {
        // Cancels a hide still pending from an earlier show, so it cannot cut this run short.
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
        // Listeners are attached only here, so animations recreated after a detach get them again.
        if (inAnimation == null || outAnimation == null) {
            inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.in_form_left_translation_vip);
            outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.out_to_left_translation_vip);
            setVisibility(VISIBLE);
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    postDelayed(hideRunnable, 1000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (stay) {
                        // With stay, the badge remains visible but empty, showing only the icon
                        // with compact padding.
                        setText("");
                        resetPadding();
                    } else {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        setVisibility(VISIBLE);
        startAnimation(inAnimation);
    }

    public void showBought() {
        // Changes colour, background and icon only; text and visibility are left as they are.
        setTextColor(getContext().getResources().getColor(R.color.play_page_operation_bar_bought_font));
        setBackgroundResource(R.drawable.shape_bought_playing);
        CommonUtils.setStartDrawable(getContext(), this, R.drawable.ic_bought_playing);
    }

    public final void resetPadding() {
        int left, top, bottom;
        // Removes the gap between the icon and the now-empty text, and keeps the current left, top
        // and bottom padding.
        setCompoundDrawablePadding(0);
        left = getPaddingLeft();
        top = getPaddingTop();
        bottom = getPaddingBottom();
        setPadding(left, top, rightPadding, bottom);
    }

    /**
     * Shows the final compact state at once, with no animation and no pending hide.
     */
    public void showState(boolean isPurchased) {
        setVisibility(VISIBLE);
        CommonUtils.setStartDrawable(getContext(), this,
                isPurchased ? R.drawable.ic_bought_playing : R.drawable.ic_vip_playing);
        setText("");
        resetPadding();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the animations makes the next show() recreate them with fresh listeners.
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
        if (outAnimation != null) {
            outAnimation.cancel();
            outAnimation = null;
        }

        if (inAnimation != null) {
            inAnimation.cancel();
            inAnimation = null;
        }
    }

    public void setStay(boolean stay) {
        this.stay = stay;
    }
}
