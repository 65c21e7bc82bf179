package app.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.skin.color.ColorResolver;

/**
 * Skinned drawables for code that sets them by hand.
 */
public class SkinResources {

    public static Drawable getDrawable(Context context, int resId) {
        return ColorResolver.resolveDrawable(context, resId);
    }
}
