package app.home.banner

import particle.path.BezierPath
import particle.path.Trajectory

/**
 * Each call builds a new BezierPath, so callers never share one.
 */
object PathFactoryC: (() -> Trajectory ){
    override fun invoke(): Trajectory {
        return BezierPath()
    }


}
