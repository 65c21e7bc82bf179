package particle.path;

import kotlin.random.Random;

/**
 * Bursts out in a random direction and slows down, like a firework.
 */
public class ShapePath implements Trajectory {

    public final double angle = Random.Default.nextDouble(0, 2 * Math.PI);
    public final float distance = Random.Default.nextInt(80, 200);

    @Override
    public void calculateOffset(float progress, long duration, int[] coords) {
        float eased = 1 - (1 - progress) * (1 - progress);
        coords[0] = (int) (Math.cos(angle) * distance * eased);
        coords[1] = (int) (Math.sin(angle) * distance * eased);
    }
}
