package app.core.business.view.anim;

import android.view.animation.Interpolator;

/**
 * Barrages cross the screen at a constant speed.
 */
public class BarrageInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
