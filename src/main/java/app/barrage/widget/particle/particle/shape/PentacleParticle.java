package app.barrage.widget.particle.particle.shape;

/**
 * A filled five-pointed star of the style's radius, inner radius 0.4 of it.
 */
public class PentacleParticle extends PathParticle {

    public PentacleParticle() {
        super(true);
    }

    @Override
    public void buildPath(float cx, float cy) {
        float r = style.radius;
        for (int k = 0; k < 10; k++) {
            // Vertex k lies 36·k degrees clockwise from straight up; odd ones are inner.
            double a = Math.toRadians(36 * k);
            float rr = k % 2 == 0 ? r : r * 0.4f;
            float px = cx + (float) (rr * Math.sin(a));
            float py = cy - (float) (rr * Math.cos(a));
            if (k == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
    }
}
