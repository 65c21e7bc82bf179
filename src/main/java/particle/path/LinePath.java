/*
 * Moves a particle outward from its start along a straight ray. The offset grows linearly with
 * progress, and duration is ignored.
 */
package particle.path;

import kotlin.random.Random;

/**
 * Straight line in a random direction, at constant speed.
 */
public class LinePath implements Trajectory {

    public final double angle = Random.Default.nextDouble(0, 2 * Math.PI);
    public final float distance = Random.Default.nextInt(120, 260);

    @Override
    public void calculateOffset(float progress, long duration, int[] coords) {
        // At progress 1 the offset is distance pixels along angle; with angle 0 and distance 200,
        // progress 0.5 gives (100, 0).
        coords[0] = (int) (Math.cos(angle) * distance * progress);
        coords[1] = (int) (Math.sin(angle) * distance * progress);
    }
}
