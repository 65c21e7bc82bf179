package app.barrage.widget.particle.particle.shape;

/**
 * A filled equilateral triangle of the style's radius, pointing up.
 */
public class TriangleParticle extends PathParticle {

    public TriangleParticle() {
        super(true);
    }

    @Override
    public void buildPath(float cx, float cy) {
        float r = style.radius;
        path.moveTo(cx, cy - r);
        path.lineTo(cx + r * 0.866f, cy + r / 2f);
        path.lineTo(cx - r * 0.866f, cy + r / 2f);
    }
}
