/*
 * Animator update listener that runs a block once, on the first update whose float value drops
 * below the threshold, passing itself to the block.
 */
package app.barrage.widget;

import android.animation.ValueAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThresholdAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int threshold;
    public final Function1<ValueAnimator.AnimatorUpdateListener, Unit> block;
    public boolean armed;

    public ThresholdAnimatorListener(int threshold,
                                     Function1<? super ValueAnimator.AnimatorUpdateListener, Unit> block) {
        this.threshold = threshold;
        this.block = (Function1<ValueAnimator.AnimatorUpdateListener, Unit>) block;
        armed = true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!armed) {
            return;
        }
        // Disarmed before the value is read, so a null animation, a non-float value or a run of
        // the block leaves it disarmed for good unless armed is set again; values at or above the
        // threshold rearm it. With threshold 50 and values 80, 60, 40, 30 it fires once, at 40.
        armed = false;
        Object value = (animation != null) ? animation.getAnimatedValue() : null;
        Float progress = value instanceof Float ? (Float) value : null;
        if (progress == null) {
            return;
        }
        if (progress < threshold) {
            block.invoke(this);
        } else {
            armed = true;
        }
    }
}
