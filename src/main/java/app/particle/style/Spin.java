/*
 * Holds a particle's rotation speed and direction. The particle system turns speed into degrees by
 * multiplying it by the animated fraction of the duration in seconds, and negates the result for
 * non-clockwise directions.
 */
package app.particle.style;

import com.miroria.wearkid.ui.widget.particle.particle.configuration.RotationDirection;

import kotlin.jvm.internal.Intrinsics;

public final class Spin {
    public RotationDirection direction;
    public int speed;

    public Spin(int initialSpeed, RotationDirection rotationDirection) {
        Intrinsics.checkNotNullParameter(rotationDirection, "rotationDirection");
        speed = initialSpeed;
        direction = rotationDirection;
    }
}
