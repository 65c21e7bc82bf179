/*
 * Keeps a particle effect's settings in public fields, set through the setters or directly, and
 * draws the particles list on each onDraw. A drawn frame asks for another only while
 * particleSystem's animator runs, so frames stop once it ends. The constructor seeds three default
 * colours whose shares add up to one.
 */
package app.particle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.miroria.wearkid.ui.widget.particle.particle.configuration.Shape;

import app.particle.animation.PathAnimator;
import app.particle.model.Particle;
import app.particle.style.ParticleDefaults;
import app.particle.style.Spin;
import app.particle.system.ParticleSystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ranges.IntRange;

/**
 * Full-size view that draws a particle effect: it holds the effect's settings (count, colours
 * and their shares, origin, sizes, spin, path animation) that ParticleEffect reads when it builds
 * the particles, and draws them each frame while their animation runs.
 */
public class ParticleColorConfig extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawn in list order, so later particles paint over earlier ones.
     */
    public final List<Particle> particles = new ArrayList<>();
    public final List<Shape> shapeList = new ArrayList<>();
    /** Colour to share of the particles; the last colour takes the remainder. */
    public final Map<Integer, Float> colorRatios = new LinkedHashMap<>();
    public ParticleSystem particleSystem;

    public int count;
    public int originX;
    public int originY;
    /**
     * Holds the PathAnimator passed to setAnim and starts as the companion's default config.
     */
    public PathAnimator duration = PathAnimator.Companion.getDefaultConfig();
    public Spin spin = ParticleDefaults.defaultSpin;
    public boolean randomSize;
    /**
     * IntRange bounds are inclusive, so 6..14 covers nine values.
     */
    public IntRange widthRange = new IntRange(6, 14);
    public IntRange heightRange = new IntRange(6, 14);
    public int width = 10;
    public int height = 10;
    public boolean randomRadius;
    public IntRange radiusRange = new IntRange(4, 10);
    public float radius = 8f;
    public float strokeWidth = 1.5f;
    public Bitmap bitmap;

    public ParticleColorConfig(Context context, AttributeSet attrs) {
        // XML inflation uses default style 0 and 20 particles.
        this(context, attrs, 0, 20);
    }

    public ParticleColorConfig(Context context, AttributeSet attrs, int defStyleAttr, int particleCount) {
        super(context, attrs, defStyleAttr);
        count = particleCount;
        // Shares 0.4 + 0.3 + 0.3 = 1.0, and LinkedHashMap keeps this insertion order.
        colorRatios.put(0xFFFFD249, 0.4f);
        colorRatios.put(0xFFFF7627, 0.3f);
        colorRatios.put(0xFF42C5FF, 0.3f);
    }

    public void setParticleNum(int count) {
        this.count = count;
    }

    public void setAnchorX(int x) {
        originX = x;
    }

    public void setAnchorY(int y) {
        originY = y;
    }

    public void setAnim(PathAnimator anim) {
        duration = anim;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRandomRadius(boolean randomRadius) {
        this.randomRadius = randomRadius;
    }

    public void setRadiusRange(IntRange radiusRange) {
        this.radiusRange = radiusRange;
    }

    /**
     * This overload takes a Spin, so it does not override View.setRotation(float) and only stores
     * the spin.
     */
    public void setRotation(Spin spin) {
        this.spin = spin;
    }

    public List<Shape> getShapeList() {
        return shapeList;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Particle particle : particles) {
            particle.draw(canvas, paint);
        }
        // Redraw every frame while the effect runs.
        if (particleSystem != null && particleSystem.animator != null && particleSystem.animator.isRunning()) {
            // Schedules the next onDraw for the next display frame.
            postInvalidateOnAnimation();
        }
    }
}
