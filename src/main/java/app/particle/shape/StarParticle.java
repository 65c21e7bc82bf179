/*
 * Draws a particle as an outlined five-pointed star around the center point the particle system
 * sets on each frame, turned by that frame's rotation. The outer points lie on style.radius and
 * the inner corners on innerRadius, which randomize derives from that radius. randomize therefore
 * has to run before draw for the star to take its regular shape. The outline is built in a reused
 * path from precomputed sines and cosines, then rotated about the center with a reused matrix.
 */
package app.particle.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import app.particle.model.Particle;
import app.particle.style.ParticleStyle;
import app.particle.trajectory.Trajectory;

import kotlin.jvm.internal.Intrinsics;

public final class StarParticle implements Particle {
    public final Path path = new Path();
    public final Matrix matrix = new Matrix();
    /**
     * Sines and cosines of the vertex angles in radians (36 degrees is pi/5, and so on), computed
     * once per instance so draw needs no trigonometry per frame.
     */
    public final float sin36 = (float)Math.sin(0.6283185307179586);
    public final float cos36 = (float)Math.cos(0.6283185307179586);

    public final float sin72 = (float)Math.sin(1.2566370614359172);
    public final float cos72 = (float)Math.cos(1.2566370614359172);

    public final float sin108 = (float)Math.sin(1.8849555921538759);
    public final float cos108 = (float)Math.cos(1.8849555921538759);

    public final float sin144 = (float)Math.sin(2.5132741228718345);
    public final float cos144 = (float)Math.cos(2.5132741228718345);

    public final float sin216 = (float)Math.sin(3.7699111843077517);
    public final float cos216 = (float)Math.cos(3.7699111843077517);

    public final float sin252 = (float)Math.sin(4.39822971502571);
    public final float cos252 = (float)Math.cos(4.39822971502571);

    public final float sin288 = (float)Math.sin(5.026548245743669);
    public final float cos288 = (float)Math.cos(5.026548245743669);

    public final float sin324 = (float)Math.sin(5.654866776461628);
    public final float cos324 = (float)Math.cos(5.654866776461628);

    public int x;
    public int y;

    public int centerX;
    public int centerY;

    public float rotation;

    /**
     * Distance from the center to the inner corners; the constructor starts it at -1, and
     * randomize replaces that value.
     */
    public float innerRadius;

    public ParticleStyle style;
    public Trajectory trajectory;

    public StarParticle() {
        this.innerRadius = -1.0F;
    }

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
        paint.setColor(this.style.color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.style.strokeWidth);
        float radius   =this.style.radius;

        // Both are reset so earlier frames' points and rotations don't carry into this outline.
        this.matrix.reset();
        this.matrix.postRotate(this.rotation, (float) this.centerX, (float) this.centerY);
        this.path.reset();

        // Angles run clockwise from straight up. A point at angle a and distance r is (centerX + r
        // sin a, centerY - r cos a), since screen y grows downward. Outer points sit at 0, 72,
        // 144, 216 and 288 degrees, with the inner corners halfway between them; the 180-degree
        // inner corner is written directly as centerY + innerRadius.
        this.path.moveTo((float) this.centerX, (float) this.centerY - radius);
        this.path.lineTo((float) this.centerX + this.innerRadius * this.sin36, (float) this.centerY - this.innerRadius * this.cos36);
        this.path.lineTo((float) this.centerX + radius * this.sin72, (float) this.centerY - radius * this.cos72);
        this.path.lineTo((float) this.centerX + this.innerRadius * this.sin108, (float) this.centerY - this.innerRadius * this.cos108);
        this.path.lineTo((float) this.centerX + radius * this.sin144, (float) this.centerY - radius * this.cos144);
        this.path.lineTo((float) this.centerX, (float) this.centerY + this.innerRadius);
        this.path.lineTo((float) this.centerX + radius * this.sin216, (float) this.centerY - radius * this.cos216);
        this.path.lineTo((float) this.centerX + this.innerRadius * this.sin252, (float) this.centerY - this.innerRadius * this.cos252);
        this.path.lineTo((float) this.centerX + radius * this.sin288, (float) this.centerY - radius * this.cos288);
        this.path.lineTo((float) this.centerX + this.innerRadius * this.sin324, (float) this.centerY - this.innerRadius * this.cos324);

        this.path.close();
        this.path.transform(this.matrix);
        canvas.drawPath(this.path, paint);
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
        // The formula reduces to radius times cos72 over cos36, about 0.382 of the radius, so the
        // default radius 8 puts the inner corners about 3.06 from the center. Only style.radius is
        // read, so a later radius change needs another randomize call.
        float radius = this.style.radius;

        // Inner vertex radius of a regular five-pointed star with the given outer radius
        this.innerRadius = radius * this.cos36 - radius * this.sin36 * this.sin36 / this.cos36;
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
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
