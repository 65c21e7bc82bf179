/*
 * Base class for particles drawn as one path. Each draw call sets up the caller's Paint from the
 * style. It then has the subclass rebuild the path around the centre, closes the path, rotates it
 * about that centre and draws it. The Path and Matrix objects are reused from frame to frame
 * instead of being allocated on each draw.
 */
package app.barrage.widget.particle.particle.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import app.particle.model.Particle;
import app.particle.style.ParticleStyle;
import app.particle.trajectory.Trajectory;

/**
 * Particle drawn as a closed path around its centre, filled or outlined, turned by its rotation.
 */
public abstract class PathParticle implements Particle {
    public final Path path = new Path();
    public final Matrix matrix = new Matrix();
    /**
     * Fixed by the subclass constructor: true fills the shape, false strokes its outline at the
     * style's stroke width.
     */
    public final boolean filled;

    /**
     * x and y are only stored and returned; drawing uses centerX and centerY.
     */
    public int x;
    public int y;
    public int centerX;
    public int centerY;
    public float rotation;

    public ParticleStyle style;
    public Trajectory trajectory;

    public PathParticle(boolean filled) {
        this.filled = filled;
    }

    /** Adds the shape, centred on (cx, cy), to {@link #path}. */
    public abstract void buildPath(float cx, float cy);

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // style must be set before the first draw. The Paint comes from the caller, so its colour,
        // style and width are set again on every call.
        paint.setColor(style.color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(style.strokeWidth);
        // The path is emptied before each rebuild, so buildPath only adds to it. Without this
        // reset, each frame's shape would pile onto the last.
        path.reset();
        buildPath(centerX, centerY);
        // Closing here lets subclasses leave out the last edge back to their first point.
        path.close();
        matrix.reset();
        // Rotation is in degrees about the centre. For example, 90 turns an upward-pointing
        // triangle to point right on screen.
        matrix.postRotate(rotation, centerX, centerY);
        path.transform(matrix);
        canvas.drawPath(path, paint);
    }

    @Override
    public Trajectory getTrajectory() {
        return trajectory;
    }

    @Override
    public void setTrajectory(Trajectory trajectory) {
        this.trajectory = trajectory;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public void setX(int x) {
        this.x = x;
    }

    @Override
    public void setY(int y) {
        this.y = y;
    }

    @Override
    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    @Override
    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Size comes only from the style's dimensions, so a scale value does not change the drawing.
     */
    @Override
    public void setScale(float scale) {
    }

    @Override
    public void randomize() {
    }

    @Override
    public ParticleStyle getStyle() {
        return style;
    }
}
