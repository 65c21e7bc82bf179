/*
 * Draws a particle as a rectangle outline of the style's width and height, centered on the point
 * the particle system sets on each frame and turned by that frame's rotation. The corners are
 * built in a reused path, and the whole path is rotated about the center with a reused matrix
 * before drawing. Scale and randomize do not change it.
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

public final class SquareParticle implements Particle {
    /**
     * Reused across draws, so no path or matrix is allocated per frame.
     */
    public final Path path = new Path();
    public final Matrix matrix = new Matrix();

    public int x;
    public int y;
    public int centerX;
    public int centerY;

    public float rotation;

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
        paint.setColor(this.style.color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.style.strokeWidth);

        // The sizes are ints but are halved as floats, so odd sizes keep their half pixel.
        int width = this.style.width;
        int height = this.style.height;

        // Without these resets, each frame's corners would be added to the previous outline and
        // the matrix would pile up rotations.
        this.matrix.reset();
        this.matrix.postRotate(this.rotation, (float) this.centerX, (float) this.centerY);
        this.path.reset();
        // The corners run clockwise on screen from top-left. For example, width 10 and height 10
        // at center (50,50) give (45,45), (55,45), (55,55) and (45,55) before rotation.
        this.path.moveTo((float) this.centerX - (float) width / 2.0F, (float) this.centerY - (float) height / 2.0F);
        this.path.lineTo((float) this.centerX + (float) width / 2.0F, (float) this.centerY - (float) height / 2.0F);
        this.path.lineTo((float) this.centerX + (float) width / 2.0F, (float) this.centerY + (float) height / 2.0F);
        this.path.lineTo((float) this.centerX - (float) width / 2.0F, (float) this.centerY + (float) height / 2.0F);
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
