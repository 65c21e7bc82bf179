/*
 * Supplies a new LinePath, typed as a Trajectory, on each invoke.
 */
package app.home.banner

import particle.path.LinePath
import particle.path.Trajectory

object LinePathFactory: (() -> Trajectory ){
    override fun invoke(): Trajectory {
        return LinePath()
    }


}
