package app.barrage.widget.particle.particle.shape;

/**
 * A filled rectangle of the style's width by height.
 */
public class RectangleParticle extends PathParticle {

    public RectangleParticle() {
        super(true);
    }

    @Override
    public void buildPath(float cx, float cy) {
        path.addRect(cx - style.width / 2f, cy - style.height / 2f, cx + style.width / 2f, cy + style.height / 2f, android.graphics.Path.Direction.CW);
    }
}
