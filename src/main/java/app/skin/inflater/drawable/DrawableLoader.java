package app.skin.inflater.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.skin.color.ColorResolver;

/**
 * Loads a drawable by id through the current skin.
 */
public class DrawableLoader {

    public static Drawable getDrawableById(Context context, int resId) {
        return ColorResolver.resolveDrawable(context, resId);
    }
}
