/*
 * Builds, on each call, a new four-second ValueAnimator that runs from 0 to 1 at constant speed
 * and has an AnimatorEndListener bound to the given Effect.
 */
package app.home.banner

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import particle.Effect

class LeftLinearAnimatorFactory(private val target: Effect) : () -> ValueAnimator {


    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofInt(0, 1).run {
            duration = 4_000
            addListener(AnimatorEndListener(target))
            interpolator = LinearInterpolator()
            this
        }
    }


}
