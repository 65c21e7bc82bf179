/*
 * When a particle animation ends, hides its effect and then removes it, in that order.
 */
package app.home.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import particle.Effect;

public final class ParticleEndListener extends AnimatorListenerAdapter {
    public final Effect particles;

    public ParticleEndListener(Effect effect) {
        this.particles = effect;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        particles.hide();
        particles.remove();
    }
}
