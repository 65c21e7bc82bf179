package app.barrage.widget.particle.particle.shape;

/**
 * An outlined equilateral triangle of the style's radius, pointing up.
 */
public class HollowTriangleParticle extends PathParticle {

    public HollowTriangleParticle() {
        super(false);
    }

    @Override
    public void buildPath(float cx, float cy) {
        float r = style.radius;
        path.moveTo(cx, cy - r);
        path.lineTo(cx + r * 0.866f, cy + r / 2f);
        path.lineTo(cx - r * 0.866f, cy + r / 2f);
    }
}
