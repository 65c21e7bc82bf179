/*
 * Pairs a supplier of trajectories with a supplier of value animators and offers ready-made
 * factory objects for both. Each nested factory builds a new instance on every invoke, so no two
 * callers share a path or animator. When no animator supplier is passed, the two-second,
 * ease-in-ease-out animator from 0 to 1 is used.
 */
package app.particle.animation

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import particle.path.ArcPath
import particle.path.BezierPath
import particle.path.ShapePath
import particle.path.StrokePath
import particle.path.Trajectory

/**
 * Both fields hold suppliers rather than built objects, so a new trajectory or animator comes from
 * each call to them.
 */
class PathAnimator(
    @JvmField val pathGenerator: () -> Trajectory,
    @JvmField val animator: () -> ValueAnimator = defaultAnimator
) {

    object DefaultAnimatorFactory : () -> ValueAnimator {
        override fun invoke(): ValueAnimator {
            val animator = ValueAnimator.ofInt(0, 1).setDuration(2_000)
            animator.interpolator = AccelerateDecelerateInterpolator()
            return animator
        }
    }

    object DefaultStrokeFactory : () -> Trajectory {
        override fun invoke(): Trajectory {
            return StrokePath(1F)
        }
    }
    object DefaultPathFactory : () -> Trajectory {
        override fun invoke(): Trajectory {
            return ShapePath()
        }
    }
    object DefaultShapeFactory : () -> Trajectory {
        override fun invoke(): Trajectory {
            return BezierPath()
        }
    }
    object DefaultArcFactory : () -> Trajectory {
        override fun invoke(): Trajectory {
            return ArcPath()
        }
    }


    companion object {
        val defaultAnimator = DefaultAnimatorFactory
        /**
         * This preset pairs DefaultStrokeFactory with defaultAnimator, because the constructor's
         * default argument fills in the animator.
         */
        val defaultConfig= PathAnimator(DefaultStrokeFactory)

    }


}
