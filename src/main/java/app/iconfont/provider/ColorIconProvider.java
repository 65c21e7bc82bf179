package app.iconfont.provider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import app.iconfont.IconFontConfig;

/**
 * Icon provider of type 1. Colour overrides of the built-in skin; none are defined, so nothing is replaced.
 */
public class ColorIconProvider implements IconFontConfig.IconProvider {

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String resolveText(Context context, String key, int value) {
        return null;
    }

    @Override
    public ColorStateList resolveColorStateList(Context context, String key, int value) {
        return null;
    }

    @Override
    public ColorStateList resolveTintStateList(Context context, String key, int value) {
        return null;
    }

    @Override
    public Drawable resolveDrawable(Context context, String key, int value) {
        return null;
    }
}
