/*
 * Defines what every particle shape provides to the particle system: a fixed base position, a
 * trajectory, setters for the per-frame center, rotation and scale, a style, and drawing onto a
 * canvas.
 */
package app.particle.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.particle.style.ParticleStyle;
import app.particle.trajectory.Trajectory;

public interface Particle {
    Trajectory getTrajectory();

    void setTrajectory(Trajectory trajectory);

    int getX();

    int getY();

    void setX(int x);

    void setY(int y);

    void setCenterX(int centerX);

    void setCenterY(int centerY);

    void setRotation(float rotation);

    void setScale(float scale);

    void draw(Canvas canvas, Paint paint);

    void randomize();

    ParticleStyle getStyle();
}
