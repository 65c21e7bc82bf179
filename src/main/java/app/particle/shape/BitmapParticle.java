/*
 * Draws a style's bitmap as a particle, centered on the point the particle system moves it to,
 * then scaled and rotated about that point. The system sets centerX/centerY, rotation and scale on
 * each animation frame, and draw rebuilds one reused matrix from those fields. Nothing is drawn
 * while style.bitmap is null, and style must be assigned before draw or randomize because both
 * read it.
 */
package app.particle.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.particle.model.Particle;
import app.particle.style.ParticleStyle;
import app.particle.trajectory.Trajectory;

import app.log.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class BitmapParticle implements Particle {
    public Matrix matrix = new Matrix();
    public int x;
    public int y;
    public int centerX;
    public int centerY;
    public float rotation;
    /**
     * Set through setScale on each frame; it starts at 1, so a particle that has not been animated
     * draws at the bitmap's own size.
     */
    public float scale = 1.0F;
    public ParticleStyle style;
    public Trajectory trajectory;
    public float randomScale = 1.0F;

    public BitmapParticle() {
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
        Bitmap bitmap = this.style.bitmap;
        if (bitmap != null) {
            // The reused matrix is reset first so the previous frame's transforms don't compound.
            // The order matters: centering the bitmap on the origin before scaling makes it grow
            // about its middle. For example, with a 40x20 bitmap, scale 2 and center (100,50), the
            // top-left corner goes from (-20,-10) to (-40,-20) and then to (60,30), before the
            // rotation about (100,50).
            this.matrix.reset();
            this.matrix.postTranslate(-bitmap.getWidth() / 2.0F, -bitmap.getHeight() / 2.0F);
            Logger2.error("BitmapParticle", "it.scale = "+this.style.scale);
            this.matrix.postScale(this.scale, this.scale);
            this.matrix.postTranslate((float) this.centerX, (float) this.centerY);
            this.matrix.postRotate(this.rotation, (float) this.centerX, (float) this.centerY);
            canvas.drawBitmap(bitmap, this.matrix, paint);
        }
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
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
        // Picks a value from 0.7 up to just under 1.0.
        this.randomScale = 0.7F + Random.Default.nextFloat() * 0.3F;
        Bitmap bitmap = this.style.bitmap;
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
