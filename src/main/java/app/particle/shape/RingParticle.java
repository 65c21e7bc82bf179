/*
 * Draws a particle as an unfilled circle outline at the center point the particle system sets on
 * each frame, using the style's color, stroke width and radius. Scale, rotation and randomize have
 * no effect on it.
 */
package app.particle.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.particle.model.Particle;
import app.particle.style.ParticleStyle;
import app.particle.trajectory.Trajectory;

import kotlin.jvm.internal.Intrinsics;

public final class RingParticle implements Particle {
    public int x;
    public int y;
    /**
     * Updated on each frame to the base position x/y plus the trajectory offset.
     */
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
        // Color, stroke width and stroke style are all set here because the caller's paint is
        // shared with other shapes that change the same settings.
        paint.setColor(this.style.color);
        paint.setStrokeWidth(this.style.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        float radius =  this.style.radius;
        // The stroke is centered on the radius, so with radius 8 and stroke width 1.5 the ring
        // spans roughly 7.25 to 8.75 from the center.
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
