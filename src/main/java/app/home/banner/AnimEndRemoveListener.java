/*
 * Removes an overlay Effect when an animation ends by hiding it and then removing it. Android also
 * calls onAnimationEnd after a cancel, so a cancelled animation removes the overlay as well.
 */
package app.home.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import particle.Effect;

import kotlin.jvm.internal.Intrinsics;

/**
 * 动画结束监听器，隐藏/移除 overlay
 */
public final class AnimEndRemoveListener extends AnimatorListenerAdapter {
    public final Effect overlay;

    public AnimEndRemoveListener(Effect overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        overlay.hide();
        overlay.remove();
    }

}
