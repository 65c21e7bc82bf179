package shared.kids.app.skin.widget.helper;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.skin.color.ColorResolver;
import app.skin.widget.SkinCompatSupport;

/**
 * Keeps a view's background resource and sets it again from the current skin.
 */
public class SkinHelper extends SkinCompatSupport {

    public static final int[] backgroundAttrs = {android.R.attr.background};

    public final View view;
    public int backgroundResId;

    public SkinHelper(View view) {
        this.view = view;
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, backgroundAttrs, defStyleAttr, 0);
        try {
            if (a.hasValue(0)) {
                backgroundResId = a.getResourceId(0, 0);
            }
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void applySkin() {
        backgroundResId = getSkinResId(backgroundResId);
        if (backgroundResId == 0) {
            return;
        }
        try {
            Drawable drawable = ColorResolver.resolveDrawable(view.getContext(), backgroundResId);
            if (drawable != null) {
                // Keeps the padding the layout gave, which a new background would reset.
                int l = view.getPaddingLeft(), t = view.getPaddingTop(), r = view.getPaddingRight(), b = view.getPaddingBottom();
                view.setBackground(drawable);
                view.setPadding(l, t, r, b);
            }
        } catch (Exception e) {
            // A colour literal or missing resource keeps the current background.
        }
    }
}
