/*
 * Holds the appearance settings that particle shapes read when drawing. Every new style refers to
 * the same default Spin object from ParticleDefaults.
 */
package app.particle.style;

import android.graphics.Bitmap;

public final class ParticleStyle {
    public Spin spin;
    public int width = 10;
    public int height = 10;
    public float radius = 8.0f;
    public float strokeWidth = 1.5f;
    public float scale = 1.0f;
    public int color = 0xff00ff00;
    public Bitmap bitmap;

    public ParticleStyle() {
        spin = ParticleDefaults.defaultSpin;
    }
}
