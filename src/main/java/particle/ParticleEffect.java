/*
 * Builds a particle burst inside a ParticleColorConfig view and shows it in the given container.
 * Setters write into that one view and return this effect. start() either resumes a view already
 * in the container or attaches it, makes count particles from randomly picked shapes, shares
 * colours out by ratio, sets each particle's position and style, and starts the ParticleSystem
 * animator. hide() only changes visibility and remove() detaches the view, which decides which
 * path the next start() takes.
 */
package particle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableKt;

import com.miroria.wearkid.ui.widget.particle.particle.configuration.Shape;

import app.particle.animation.PathAnimator;
import app.particle.model.Particle;
import app.particle.style.ParticleStyle;
import app.particle.style.Spin;
import app.particle.shape.BitmapParticle;
import app.particle.shape.CircleParticle;
import app.barrage.widget.particle.particle.shape.HollowTriangleParticle;
import app.particle.shape.MediumBitmapParticle;
import app.barrage.widget.particle.particle.shape.PentacleParticle;
import app.barrage.widget.particle.particle.shape.RectangleParticle;
import app.particle.shape.RingParticle;
import app.particle.shape.SmallBitmapParticle;
import app.particle.shape.SquareParticle;
import app.particle.shape.StarParticle;
import app.barrage.widget.particle.particle.shape.TriangleParticle;
import app.particle.system.ParticleSystem;
import app.particle.view.ParticleColorConfig;
import app.text.AppUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.random.Random;
import kotlin.ranges.IntRange;

/**
 * 构建器式构造一个粒子效果
 */
public final class ParticleEffect implements Effect {

    /**
     * The one view this effect owns; it carries all settings, the particle list and the
     * ParticleSystem, and is reused on every start().
     */
    public ParticleColorConfig particleView;

    public final ViewGroup container;
    public final Context context;

    public ParticleEffect(Context context, ViewGroup container) {
        super();
        this.context = context;
        this.container = container;

        particleView = new ParticleColorConfig(context, null, 0, 6);
    }

    public Effect setAnchor(int x, int y) {
        particleView.setAnchorX(x);
        particleView.setAnchorY(y);
        return this;
    }

    public Effect setAnim(PathAnimator anim) {
        particleView.setAnim(anim);
        return this;
    }

    public Effect setBitmap(Drawable drawable) {
        // Rasterises the drawable at its intrinsic width and height; the result reaches particles
        // only when start() next does a full build, not on the restart path.
        particleView.setBitmap(DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
        return this;
    }

    public Effect setRadiusRange(int min, int max) {
        // Switches start() from the fixed radius to a random one; both ends are inclusive, so (2,
        // 5) gives radii 2 to 5, and a min above max makes Kotlin's nextInt throw.
        particleView.setRandomRadius(true);
        particleView.setRadiusRange(new IntRange(min, max));
        return this;
    }

    public Effect setRotation(Spin rotation) {
        particleView.setRotation(rotation);
        return this;
    }

    /**
     * Appends without removing duplicates, so a shape passed twice is twice as likely to be drawn
     * in start().
     */
    public Effect addShapes(Shape... shapes) {
        int length = shapes.length;
        int i2 = 0;
        while (i2 < length) {
            Shape shape = shapes[i2];
            i2++;
            particleView.getShapeList().add(shape);
        }
        return this;
    }

    @Override
    public void start() {
        // Restart path: the view is already in the container, so only visibility and the existing
        // animator are touched; particles, colours and settings changed since the last build are
        // not reapplied.
        if (Objects.equals(particleView.getParent(), container)) {
            particleView.setVisibility(View.VISIBLE);
            ParticleSystem it = particleView.particleSystem;
            ValueAnimator animator;
            if (it != null && (animator = it.animator) != null) {
                animator.start();
            }
            return;
        }
        // Full build path, taken on the first start() and after remove().
        container.addView(particleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ParticleColorConfig particleView = this.particleView;
        List<Shape> shapes = particleView.getShapeList();
        // Cleared so a rebuild replaces the particles rather than adding to the previous set.
        particleView.particles.clear();
        int i2 = 0;
        int n = particleView.count;
        while (i2 < n) {
            Particle particle;
            i2++;
            // Each shape in the list is equally likely for each particle; an empty shape list
            // makes nextInt(0) throw.
            Shape shape = shapes.get(Random.Default.nextInt(shapes.size()));
            // each particle gets its own fresh style
            switch (shape.ordinal()) {
                // Cases follow Shape's ordinal, so the constant declared first becomes a
                // CircleParticle and so on; reordering Shape changes which class is built, and an
                // ordinal past 10 throws NoWhenBranchMatchedException.
                case 0: {
                    CircleParticle circle = new CircleParticle();
                    particle = circle;
                    circle.style = new ParticleStyle();
                    break;
                }
                case 1: {
                    RingParticle ring = new RingParticle();
                    particle = ring;
                    ring.style = new ParticleStyle();
                    break;
                }
                case 2: {
                    TriangleParticle triangle = new TriangleParticle();
                    particle = triangle;
                    triangle.style = new ParticleStyle();
                    break;
                }
                case 3: {
                    HollowTriangleParticle hollowTriangle = new HollowTriangleParticle();
                    particle = hollowTriangle;
                    hollowTriangle.style = new ParticleStyle();
                    break;
                }
                case 4: {
                    RectangleParticle rectangle = new RectangleParticle();
                    particle = rectangle;
                    rectangle.style = new ParticleStyle();
                    break;
                }
                case 5: {
                    SquareParticle square = new SquareParticle();
                    particle = square;
                    square.style = new ParticleStyle();
                    break;
                }
                case 6: {
                    PentacleParticle pentacle = new PentacleParticle();
                    particle = pentacle;
                    pentacle.style = new ParticleStyle();
                    break;
                }
                case 7: {
                    StarParticle star = new StarParticle();
                    particle = star;
                    star.style = new ParticleStyle();
                    break;
                }
                case 8: {
                    MediumBitmapParticle mediumBitmap = new MediumBitmapParticle();
                    particle = mediumBitmap;
                    mediumBitmap.style = new ParticleStyle();
                    break;
                }
                case 9: {
                    BitmapParticle bitmap = new BitmapParticle();
                    particle = bitmap;
                    bitmap.style = new ParticleStyle();
                    break;
                }
                case 10: {
                    SmallBitmapParticle smallBitmap = new SmallBitmapParticle();
                    particle = smallBitmap;
                    smallBitmap.style = new ParticleStyle();
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
            particleView.particles.add(particle);
        }
        // Colours are assigned in the map's iteration order to consecutive index blocks. With
        // count 10 and ratios 0.33, 0.33, 0.34, the first gets (int) 3.3 = 3 particles (0-2), the
        // second 3 (3-5), and the last gets 10 - 6 = 4 (6-9), absorbing the truncation loss.
        int i3 = 0;
        int sum = 0;
        // the last color takes all remaining particles
        for (Map.Entry<Integer, Float> v : particleView.colorRatios.entrySet()) {
            int i4 = i3 + 1;
            if (i3 < 0) {
                AppUtils.throwIndexOverflow();
                throw null;
            }
            Number floatValue = v.getValue();
            int range = i3 == particleView.colorRatios.size() - 1 ? particleView.count - sum : (int) (floatValue.floatValue() * particleView.count);
            int toIndex = sum + range;
            for (int i = sum; i < toIndex; i++) {
                particleView.particles.get(i).getStyle().color = v.getKey();
            }
            i3 = i4;
            sum = toIndex;
        }
        // A fresh ParticleSystem is made from the just-built list and the view's duration,
        // replacing any previous one; its animator is started at the end of this method.
        particleView.particleSystem = new ParticleSystem(particleView.particles, particleView.duration);
        for (Particle particle : particleView.particles) {
            // Both position and centre start at the view's origin, so every particle begins from
            // one point.
            particle.setX(particleView.originX);
            particle.setY(particleView.originY);
            particle.setCenterX(particleView.originX);
            particle.setCenterY(particleView.originY);
            particle.getStyle().spin = particleView.spin;

            if (particleView.randomSize) {
                // getLast() + 1 makes the upper bound inclusive, because nextInt excludes its
                // second argument.
                particle.getStyle().width = Random.Default.nextInt(particleView.widthRange.getFirst(), particleView.widthRange.getLast() + 1);
                particle.getStyle().height = Random.Default.nextInt(particleView.heightRange.getFirst(), particleView.heightRange.getLast() + 1);
            } else {
                particle.getStyle().width = particleView.width;
                particle.getStyle().height = particleView.height;
            }
            if (particleView.randomRadius) {
                particle.getStyle().radius = Random.Default.nextInt(particleView.radiusRange.getFirst(), particleView.radiusRange.getLast() + 1);
            } else {
                particle.getStyle().radius = particleView.radius;
            }
            // Stroke width, spin and bitmap are shared by all particles; only size and radius can
            // vary per particle.
            particle.getStyle().strokeWidth = particleView.strokeWidth;
            particle.getStyle().bitmap = particleView.bitmap;
            // randomize() is called last, once the position and style values are in place.
            particle.randomize();
        }
        particleView.setVisibility(View.VISIBLE);
        ParticleSystem it2 = particleView.particleSystem;
        if (it2 == null) {
            return;
        }
        // If the system has no animator, the view is left visible but nothing is animated.
        ValueAnimator animator = it2.animator;
        if (animator == null) {
            return;
        }
        animator.start();
    }

    @Override
    public void hide() {
        // The view stays attached, so the next start() takes the restart path.
        particleView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void remove() {
        // A later start() attaches the view again and runs the full build, replacing particles.
        container.removeView(particleView);
    }
}
