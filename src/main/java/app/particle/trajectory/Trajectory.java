package app.particle.trajectory;

/**
 * Path a particle follows from its start point.
 */
public interface Trajectory {
    /**
     * Writes the x/y offset from the start point at {@code progress} (0..1) of an animation of
     * {@code duration} ms into {@code coords[0]} and {@code coords[1]}.
     */
    void calculateOffset(float progress, long duration, int[] coords);
}
