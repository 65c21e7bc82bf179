package app.particle.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.particle.style.ParticleStyle;
import app.particle.trajectory.Trajectory;

/**
 * A drawable particle. x/y is its start point; centerX/centerY is where it is drawn, set each
 * frame to start plus trajectory offset.
 */
public interface Particle {
    Trajectory getTrajectory();

    void setTrajectory(Trajectory vector);

    int getX();

    int getY();

    void setX(int i);

    void setY(int i);

    void setCenterX(int i);

    void setCenterY(int i);

    void setRotation(float rotation);

    void setScale(float scale);

    void draw(Canvas canvas, Paint paint);

    void randomize();

    ParticleStyle getStyle();
}
