package particle.path;

import kotlin.random.Random;

/**
 * Thrown up and sideways, then falling back under gravity.
 */
public class ArcPath implements Trajectory {

    /** Pixels per second. */
    public final float speedX = Random.Default.nextInt(-160, 161);
    public final float speedY = -Random.Default.nextInt(180, 360);
    /** Pixels per second squared. */
    public final float gravity = 500f;

    @Override
    public void calculateOffset(float progress, long duration, int[] coords) {
        float t = progress * duration / 1000f;
        coords[0] = (int) (speedX * t);
        coords[1] = (int) (speedY * t + gravity * t * t / 2f);
    }
}
