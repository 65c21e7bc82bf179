/*
 * Supplies a new BezierPath, typed as a Trajectory, on each invoke.
 */
package app.home.banner

import particle.path.BezierPath
import particle.path.Trajectory

object LeftBezierPathFactory: (() -> Trajectory ){
    override fun invoke(): Trajectory {
        return BezierPath()
    }


}
