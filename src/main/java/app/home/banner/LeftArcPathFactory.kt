/*
 * Supplies a new ArcPath, typed as a Trajectory, on each invoke.
 */
package app.home.banner

import particle.path.ArcPath
import particle.path.Trajectory

object LeftArcPathFactory: (() -> Trajectory ){
    override fun invoke(): Trajectory {
        return ArcPath()
    }


}
