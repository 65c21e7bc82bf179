/*
 * Holds shared default values: the circle shape, and a zero-speed clockwise Spin that every new
 * ParticleStyle takes as its spin.
 */
package app.particle.style;

import com.miroria.wearkid.ui.widget.particle.particle.configuration.RotationDirection;
import com.miroria.wearkid.ui.widget.particle.particle.configuration.Shape;

public final class ParticleDefaults {
    public static final Shape shape;
    public static final Spin defaultSpin;

    static {
        shape = Shape.CIRCLE;
    }

    static {
        defaultSpin = new Spin(0, RotationDirection.ClockWise);
    }
}
