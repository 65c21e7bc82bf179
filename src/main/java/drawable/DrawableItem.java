package drawable;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * Only the drawable, its height and the colour below it are taken; bitmap stays null until assigned.
 */
public class DrawableItem {

    public Drawable drawable;

    public Bitmap bitmap;

    public int color;
    public int height;

    public Paint paint;

    public DrawableItem(Drawable drawable, int height, int color) {
        // Every item gets its own anti-aliased Paint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.drawable = drawable;
        this.color = color;
        this.height = height;
    }

}
