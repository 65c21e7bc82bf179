/*
 * Draws a particle as a filled circle in the style's color and radius, at the center point the
 * particle system sets on each frame. Shape and size come only from the style, so scale, rotation
 * and randomize leave it unchanged.
 */
package app.particle.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.particle.model.Particle;
import app.particle.style.ParticleStyle;
import app.particle.trajectory.Trajectory;

import kotlin.jvm.internal.Intrinsics;

public final class CircleParticle implements Particle {
    /**
     * Base position; the system adds the trajectory offset to it to get centerX/centerY.
     */
    public int x;
    public int y;

    public int centerX;
    public int centerY;

    public ParticleStyle style;
    public Trajectory trajectory;

    @Override
    public void setX(int x) {
        this.x = x;
    }

    @Override
    public void setTrajectory(Trajectory trajectory) {
        this.trajectory = trajectory;
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public void setY(int y) {
        this.y = y;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        // The passed-in paint is set up again on every draw because other shapes switch it to
        // stroke style and change its color.
        paint.setColor(this.style.color);
        paint.setStyle(Paint.Style.FILL);
         // Radius 8 at center (100,50), for example, covers x from 92 to 108.
         float radius = this.style.radius;
        canvas.drawCircle((float) this.centerX, (float) this.centerY, radius, paint);
    }

    @Override
    public void setScale(float scale) {
    }

    @Override
    public ParticleStyle getStyle() {
        return this.style;
    }

    @Override
    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    @Override
    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    @Override
    public void randomize() {
    }

    @Override
    public void setRotation(float rotation) {
    }

    @Override
    public Trajectory getTrajectory() {
        return this.trajectory;
    }

    @Override
    public int getY() {
        return this.y;
    }
}
