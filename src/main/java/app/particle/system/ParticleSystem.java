/*
 * Drives a list of particles from one animator. The constructor gives each particle a trajectory
 * from the generator and registers an update listener, but it does not start the animator. On each
 * frame, updateParticles positions, rotates and scales every particle without drawing them.
 */
package app.particle.system;

import android.animation.ValueAnimator;

import app.particle.animation.PathAnimator;
import app.particle.model.Particle;
import app.particle.trajectory.Trajectory;

import com.miroria.wearkid.ui.widget.particle.particle.configuration.RotationDirection;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ParticleSystem {
    public final PathAnimator animation;
    public final List<Particle> particles;
    public ValueAnimator animator;

    public ParticleSystem(List<? extends Particle> paticles, PathAnimator animation) {
        Intrinsics.checkNotNullParameter(paticles, "paticles");
        Intrinsics.checkNotNullParameter(animation, "animation");
        particles = (List<Particle>) paticles;
        this.animation = animation;
        for (Particle particle : paticles) {
            particle.setTrajectory(this.animation.pathGenerator.invoke());
        }
        animator = this.animation.animator.invoke();
        Intrinsics.checkNotNull(animator);
        // The duration and the coords buffer are captured once and shared by every update and
        // every particle, so a later change to the animator's duration is not seen.
        long duration = animator.getDuration();
        int[] coords = new int[2];
        animator.addUpdateListener(valueAnimator -> updateParticles(duration, coords, valueAnimator));
    }

    public final void updateParticles(long duration, int[] coords, ValueAnimator it) {
        float progress = it.getAnimatedFraction();
        for (Particle particle : particles) {
            Trajectory trajectory = particle.getTrajectory();
            if (trajectory != null) {
                // Writes the particle's x/y offset for the current progress into coords
                trajectory.calculateOffset(progress, duration, coords);
            }

            // If a particle has no trajectory, coords still holds the previous offset (zeros
            // before any), and that offset is what gets added here.
            particle.setCenterX(particle.getX() + coords[0]);
            particle.setCenterY(particle.getY() + coords[1]);

            int i = particle.getStyle().spin.direction == RotationDirection.ClockWise ? 1 : -1;

            // The rotation is speed times fraction times duration in seconds. For example, speed
            // 90, duration 2000 ms and fraction 0.5 give 90, or -90 for any other direction.
            particle.setRotation(i * particle.getStyle().spin.speed * duration * progress / 1000.0f);
            // The scale equals fraction times duration in seconds, for example 1.0 halfway through
            // a 2000 ms animation.
            particle.setScale(progress * (float) duration / 1000.0F);
        }
    }
}
