package app.iconfont.provider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import app.iconfont.IconFontConfig;

/**
 * Icon provider of type 2. Resources of the built-in skin found by a name prefix; none are defined, so nothing is replaced.
 */
public class ResourceIconProvider implements IconFontConfig.IconProvider {

    @Override
    public int getType() {
        return 2;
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
