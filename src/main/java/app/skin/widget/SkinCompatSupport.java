package app.skin.widget;

/**
 * Base of the skin helpers: maps a stored resource id to the id the skin may replace. Framework
 * ids (0x01......) are never skinned and give 0.
 */
public abstract class SkinCompatSupport {

    public static int getSkinResId(int resId) {
        return (resId >>> 24) == 0x01 ? 0 : resId;
    }
}
