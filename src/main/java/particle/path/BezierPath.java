package particle.path;

import kotlin.random.Random;

/**
 * Drifts down along a quadratic Bezier curve to a random point below.
 */
public class BezierPath implements Trajectory {

    public final float controlX = Random.Default.nextInt(-200, 201);
    public final float controlY = Random.Default.nextInt(0, 200);
    public final float endX = Random.Default.nextInt(-220, 221);
    public final float endY = Random.Default.nextInt(360, 640);

    @Override
    public void calculateOffset(float progress, long duration, int[] coords) {
        float u = 1 - progress;
        // B(t) = 2(1-t)t C + t^2 E, starting at the origin.
        coords[0] = (int) (2 * u * progress * controlX + progress * progress * endX);
        coords[1] = (int) (2 * u * progress * controlY + progress * progress * endY);
    }
}
