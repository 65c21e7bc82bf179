/*
 * Builds, on each call, a new one-second ValueAnimator that runs from 0 to 1 with ease-in-ease-out
 * timing and has an AnimatorEndListener bound to the given Effect.
 */
package app.home.banner

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import particle.Effect

class AccelerateAnimatorFactory(private val target: Effect) : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofInt(0, 1).run {
            duration = 1_000
            addListener(AnimatorEndListener(target))
            interpolator = AccelerateDecelerateInterpolator()
            this
        }
    }
}
