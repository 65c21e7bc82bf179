/*
 * Spreads a particle sideways at a steady rate while it falls with progress squared, so its
 * descent speeds up; duration is ignored.
 */
package particle.path;

import kotlin.random.Random;

/**
 * Spreads out sideways while falling; {@code scale} stretches the whole path.
 */
public class StrokePath implements Trajectory {

    public final float scale;
    public final float spreadX = Random.Default.nextInt(-120, 121);
    public final float fallY = Random.Default.nextInt(120, 240);

    public StrokePath(float scale) {
        this.scale = scale;
    }

    @Override
    public void calculateOffset(float progress, long duration, int[] coords) {
        coords[0] = (int) (spreadX * scale * progress);
        // With fallY 200 and scale 1, progress 0.5 gives a y offset of 50, while x is already
        // halfway to its end.
        coords[1] = (int) (fallY * scale * progress * progress);
    }
}
