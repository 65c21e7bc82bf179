/*
 * Hides and then removes an overlay Effect once an animation ends. Android calls onAnimationEnd
 * after a cancel too, so a cancelled fade removes the overlay just the same.
 */
package app.home.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import particle.Effect;

import kotlin.jvm.internal.Intrinsics;

/**
 * 动画结束监听器，隐藏/移除 overlay
 */
public final class FadeOutRemoveListener extends AnimatorListenerAdapter {
    public final Effect overlay;

    public FadeOutRemoveListener(Effect overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        overlay.hide();
        overlay.remove();
    }
}
