/*
 * When an animation finishes, hides the particle effect it was driving and then removes it, so the
 * effect does not remain after its animation ends.
 */
package app.home.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import particle.Effect;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Effect target;

    public AnimatorEndListener(final Effect target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animation, "animation");
        target.hide();
        target.remove();
    }
}
