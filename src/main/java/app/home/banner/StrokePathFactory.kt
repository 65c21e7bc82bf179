/*
 * Supplies a new StrokePath built with 2.0F, typed as a Trajectory, on each invoke.
 */
package app.home.banner

import particle.path.StrokePath
import particle.path.Trajectory

object StrokePathFactory : (() -> Trajectory) {
    override fun invoke(): Trajectory {
        return StrokePath(2.0F)
    }

}
