/*
 * Only the end callback is overridden. Android also calls it after a cancel, so a cancelled
 * animation hides and removes the target too.
 */
package app.home.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import particle.Effect;

/**
 * 动画结束后隐藏并移除目标
 *
 */
public final class HideOnAnimEndListener extends AnimatorListenerAdapter {

	public final Effect target;

	public HideOnAnimEndListener(Effect target) {
		this.target = target;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		target.hide();
		target.remove();
	}
}
