package particle.path;

/**
 * The paths of this package, under the name their factories use; the same contract as
 * {@link app.particle.trajectory.Trajectory}.
 */
public interface Trajectory extends app.particle.trajectory.Trajectory {
}
