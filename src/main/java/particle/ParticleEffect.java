package particle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
        ParticleColorConfig particleView = this.particleView;
        particleView.setAnim(anim);
        return this;
    }

    public Effect setBitmap(Drawable drawable) {
        ParticleColorConfig particleView = this.particleView;
        particleView.setBitmap(DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
        return this;
    }

    /**
     * Radius is drawn per particle from min..max inclusive during start(); min > max makes that
     * draw throw.
     */
    public Effect setRadiusRange(int min, int max) {
        ParticleColorConfig particleView = this.particleView;
        particleView.setRandomRadius(true);
        ParticleColorConfig particleView2 = this.particleView;
        particleView2.setRadiusRange(new IntRange(min, max));
        return this;
    }

    public Effect setRotation(Spin rotation) {
        ParticleColorConfig particleView = this.particleView;
        particleView.setRotation(rotation);
        return this;
    }

    /**
     * Duplicates are kept, which raises that shape's chance because picks are uniform over list
     * entries.
     */
    public Effect addShapes(Shape... shapes) {
        int length = shapes.length;
        int i2 = 0;
        while (i2 < length) {
            Shape shape = shapes[i2];
            i2++;
            ParticleColorConfig particleView = this.particleView;
            particleView.getShapeList().add(shape);
        }
        return this;
    }

    @Override
    public void start() {
        // Already attached: only show and restart the animation. Particles built earlier are
        // reused, so setter changes made after the first start do not reach them.
        if (Objects.equals(particleView.getParent(), container)) {
            particleView.setVisibility(0);
            ParticleSystem it = particleView.particleSystem;
            ValueAnimator animator;
            if (it != null && (animator = it.animator) != null) {
                animator.start();
            }
            return;
        }
        // -1, -1 is MATCH_PARENT for both dimensions.
        container.addView(particleView, -1, -1);
        ParticleColorConfig particleView = this.particleView;
        List<Shape> shapes = particleView.getShapeList();
        particleView.particles.clear();
        int i2 = 0;
        int n = particleView.count;
        while (i2 < n) {
            Particle arc;
            i2++;
            // An empty shape list makes nextInt(0) throw; shapes must be added before start().
            Shape shape = shapes.get(Random.Default.nextInt(shapes.size()));
            // each particle gets its own fresh style
            switch (shape.ordinal()) {
                case 0: {
                    CircleParticle circle = new CircleParticle();
                    arc = circle;
                    circle.style = new ParticleStyle();
                    break;
                }
                case 1: {
                    RingParticle ring = new RingParticle();
                    arc = ring;
                    ring.style = new ParticleStyle();
                    break;
                }
                case 2: {
                    TriangleParticle triangle = new TriangleParticle();
                    arc = triangle;
                    triangle.style = new ParticleStyle();
                    break;
                }
                case 3: {
                    HollowTriangleParticle hollowTriangle = new HollowTriangleParticle();
                    arc = hollowTriangle;
                    hollowTriangle.style = new ParticleStyle();
                    break;
                }
                case 4: {
                    RectangleParticle rectangle = new RectangleParticle();
                    arc = rectangle;
                    rectangle.style = new ParticleStyle();
                    break;
                }
                case 5: {
                    SquareParticle square = new SquareParticle();
                    arc = square;
                    square.style = new ParticleStyle();
                    break;
                }
                case 6: {
                    PentacleParticle pentacle = new PentacleParticle();
                    arc = pentacle;
                    pentacle.style = new ParticleStyle();
                    break;
                }
                case 7: {
                    StarParticle star = new StarParticle();
                    arc = star;
                    star.style = new ParticleStyle();
                    break;
                }
                case 8: {
                    MediumBitmapParticle mediumBitmap = new MediumBitmapParticle();
                    arc = mediumBitmap;
                    mediumBitmap.style = new ParticleStyle();
                    break;
                }
                case 9: {
                    BitmapParticle bitmap = new BitmapParticle();
                    arc = bitmap;
                    bitmap.style = new ParticleStyle();
                    break;
                }
                case 10: {
                    SmallBitmapParticle smallBitmap = new SmallBitmapParticle();
                    arc = smallBitmap;
                    smallBitmap.style = new ParticleStyle();
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
            particleView.particles.add(arc);
        }
        int i3 = 0;
        int sum = 0;
        // the last color takes all remaining particles
        for (Map.Entry<Integer, Float> v : particleView.colorRatios.entrySet()) {
            int i4 = i3 + 1;
            // Trips only if the entry counter overflows int.
            if (i3 < 0) {
                AppUtils.throwIndexOverflow();
                throw null;
            }
            Number floatValue = v.getValue();
            // Earlier colors get floor(ratio * count) in map order, e.g. count 10 with 0.33, 0.33,
            // 0.34 gives 3, 3, 4. Ratios summing above 1 can index past the list and throw; an
            // empty map assigns no colors.
            int range = i3 == particleView.colorRatios.size() - 1 ? particleView.count - sum : (int) (floatValue.floatValue() * particleView.count);
            int toIndex = sum + range;
            for (int i = sum; i < toIndex; i++) {
                ParticleStyle style12 = particleView.particles.get(i).getStyle();
                style12.color = v.getKey();
            }
            i3 = i4;
            sum = toIndex;
        }
        particleView.particleSystem = new ParticleSystem(particleView.particles, particleView.duration);
        // Every particle starts at the origin and shares the same Spin instance.
        for (Particle particle : particleView.particles) {
            particle.setX(particleView.originX);
            particle.setY(particleView.originY);
            particle.setCenterX(particleView.originX);
            particle.setCenterY(particleView.originY);
            ParticleStyle style4 = particle.getStyle();
            Spin spin = particleView.spin;
            style4.spin = spin;

            if (particleView.randomSize) {
                ParticleStyle style5 = particle.getStyle();
                // +1 because the upper bound of nextInt is exclusive, while the ranges are
                // inclusive.
                style5.width = Random.Default.nextInt(particleView.widthRange.getFirst(), particleView.widthRange.getLast() + 1);
                ParticleStyle style6 = particle.getStyle();
                style6.height = Random.Default.nextInt(particleView.heightRange.getFirst(), particleView.heightRange.getLast() + 1);
            } else {
                ParticleStyle style7 = particle.getStyle();
                style7.width = particleView.width;
                ParticleStyle style8 = particle.getStyle();
                style8.height = particleView.height;
            }
            if (particleView.randomRadius) {
                ParticleStyle style9 = particle.getStyle();
                style9.radius = Random.Default.nextInt(particleView.radiusRange.getFirst(), particleView.radiusRange.getLast() + 1);
            } else {
                ParticleStyle style10 = particle.getStyle();
                style10.radius = particleView.radius;
            }
            ParticleStyle style11 = particle.getStyle();
            style11.strokeWidth = particleView.strokeWidth;
            ParticleStyle style12 = particle.getStyle();
            style12.bitmap = particleView.bitmap;
            // Called after every style field above has been set.
            particle.randomize();
        }
        particleView.setVisibility(0);
        ParticleSystem it2 = particleView.particleSystem;
        // Without a system or animator the view is shown, but nothing animates.
        if (it2 == null) {
            return;
        }
        ValueAnimator rotateAnim = it2.animator;
        if (rotateAnim == null) {
            return;
        }
        rotateAnim.start();
    }

    @Override
    public void hide() {
        // 4 is INVISIBLE: the view stays attached, so the next start() takes the restart path.
        particleView.setVisibility(4);
    }

    @Override
    public void remove() {
        // A later start() attaches the view again and runs the full build, replacing particles.
        container.removeView(particleView);
    }
}
