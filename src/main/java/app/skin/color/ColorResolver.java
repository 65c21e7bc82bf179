/*
 * A lazily created singleton holds optional custom and fallback skin Resources with their package
 * names. Each static resolve method maps an app resource id to the same entry name and type in a
 * skin package, tries custom first, then fallback, and otherwise uses the app's own resources.
 * setCustomSkin is the only method here that changes this state.
 */
package app.skin.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/**
 * Resolves colours and drawables through the current skin: a resource of the same type and name
 * in the custom skin wins, then the fallback skin, then the app's own.
 */
public class ColorResolver {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    public static volatile ColorResolver instance;

    /** True while no custom skin is in use: everything comes from the app. */
    public boolean skipCustom = true;
    public Resources customResources;
    public String customPackage;
    public Resources fallbackResources;
    public String fallbackPackage;

    public static ColorResolver getInstance() {
        if (instance == null) {
            synchronized (ColorResolver.class) {
                if (instance == null) {
                    instance = new ColorResolver();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the given skin resources (null goes back to the app's own).
     */
    public void setCustomSkin(Resources resources, String packageName) {
        customResources = resources;
        customPackage = packageName;
        // A null Resources turns skin lookup off, and the fallback skin is skipped too, since
        // every resolver checks skipCustom first.
        skipCustom = resources == null;
    }

    public int findCustomId(Context context, int resId) {
        return findId(context, resId, customResources, customPackage);
    }

    public int findFallbackId(Context context, int resId) {
        return findId(context, resId, fallbackResources, fallbackPackage);
    }

    /**
     * Returns 0 when that skin is not set or the lookup throws; getIdentifier also returns 0 for a
     * name the package lacks, so 0 means try the next source.
     */
    public static int findId(Context context, int resId, Resources resources, String packageName) {
        if (resources == null || packageName == null) {
            return 0;
        }
        try {
            Resources app = context.getResources();
            // Example: an app id for color/title_text gives entry "title_text" and type "color",
            // which are looked up in packageName.
            return resources.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), packageName);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getColor(Context context, int resId) {
        return resolveColor(context, resId);
    }

    public static int resolveColor(Context context, int resId) {
        ColorResolver r = getInstance();
        if (!r.skipCustom) {
            int id = r.findCustomId(context, resId);
            if (id != 0) {
                // A null theme reads the colour without resolving theme attributes.
                return r.customResources.getColor(id, null);
            }
            id = r.findFallbackId(context, resId);
            if (id != 0) {
                return r.fallbackResources.getColor(id, null);
            }
        }
        // Reached when skinning is off or neither skin has a resource with that type and name.
        return ContextCompat.getColor(context, resId);
    }

    public static ColorStateList resolveColorStateList(Context context, int resId) {
        ColorResolver r = getInstance();
        if (!r.skipCustom) {
            int id = r.findCustomId(context, resId);
            if (id != 0) {
                return r.customResources.getColorStateList(id, null);
            }
            id = r.findFallbackId(context, resId);
            if (id != 0) {
                return r.fallbackResources.getColorStateList(id, null);
            }
        }
        return AppCompatResources.getColorStateList(context, resId);
    }

    public static Drawable resolveDrawable(Context context, int resId) {
        ColorResolver r = getInstance();
        if (!r.skipCustom) {
            int id = r.findCustomId(context, resId);
            if (id != 0) {
                // The skin's drawable is loaded with a null theme, so theme attributes inside it
                // are not resolved.
                return r.customResources.getDrawable(id, null);
            }
            id = r.findFallbackId(context, resId);
            if (id != 0) {
                return r.fallbackResources.getDrawable(id, null);
            }
        }
        return AppCompatResources.getDrawable(context, resId);
    }
}
