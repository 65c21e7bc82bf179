/*
 * Draws a style's bitmap as a particle whose size is picked at random once in randomize instead of
 * following the animation. draw centers the bitmap on the point the particle system sets, applies
 * the random scale, then rotates about that point; setScale is ignored. Nothing is drawn while
 * style.bitmap is null, and style must be set before randomize or draw.
 */
package app.particle.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.particle.model.Particle;
import app.particle.style.ParticleStyle;
import app.particle.trajectory.Trajectory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class MediumBitmapParticle implements Particle {
    public Matrix matrix = new Matrix();
    public int x;
    public int y;
    public int centerX;
    public int centerY;
    public float rotation;
    /**
     * Both axes share one value; they stay 1 until randomize runs with a bitmap present.
     */
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public ParticleStyle style;
    public Trajectory trajectory;
    public float randomScale = 1.0F;

    public MediumBitmapParticle() {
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
            // Resetting clears the last frame's transforms. Translating by half the bitmap size
            // first makes scaling and rotation pivot on the bitmap's middle.
            this.matrix.reset();
            this.matrix.postTranslate(-bitmap.getWidth() / 2.0F, -bitmap.getHeight() / 2.0F);
            this.matrix.postScale(this.scaleX, this.scaleY);
            this.matrix.postTranslate((float) this.centerX, (float) this.centerY);
            this.matrix.postRotate(this.rotation, (float) this.centerX, (float) this.centerY);
            canvas.drawBitmap(bitmap, this.matrix, paint);
        }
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
        // Gives a value from 0.6 up to just under 1.0. For example, nextFloat 0.5 yields 0.8, so a
        // 64-pixel bitmap draws about 51 pixels wide.
        this.randomScale = 0.6F + Random.Default.nextFloat() * 0.39999998F;
        if (this.style.bitmap != null) {
            this.scaleX = this.scaleY = this.randomScale;
        }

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
