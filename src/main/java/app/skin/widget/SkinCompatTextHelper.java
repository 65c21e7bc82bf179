/*
 * Applies skinned text color, hint color and four-sided compound drawables to a TextView.
 * loadAttributes first records resource ids from the layout attributes and from the textAppearance
 * style, then calls applyAll. applyDrawables and the two color methods pass each stored id through
 * getSkinResId, write the result back to the field, and resolve only nonzero ids.
 * loadTextAppearance is the later entry point for a style change and touches colors only. The ids
 * are public fields shared with the V17 subclass, which reads and rewrites the same values.
 */
package app.skin.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;
import app.skin.color.ColorResolver;
import app.skin.inflater.drawable.DrawableLoader;

/**
 * Helper class that applies skinned text colors and compound drawables to a TextView.
 */
public class SkinCompatTextHelper extends SkinCompatSupport {
    public final TextView textView;

    /**
     * Zero means no id was found. The color methods skip a zero id, and applyDrawables leaves that
     * side null.
     */
    public int textColorResId = 0;
    public int hintColorResId = 0;
    public int leftDrawableResId = 0;
    public int topDrawableResId = 0;
    public int rightDrawableResId = 0;
    public int bottomDrawableResId = 0;

    public SkinCompatTextHelper(TextView view) {
        textView = view;
    }

    /**
     * Every helper built here is the V17 subclass, so applyAll and setCompoundDrawableIds run that
     * class's start/end-aware overrides.
     */
    public static SkinCompatTextHelper create(TextView view) {
        return new SkinCompatTextHelperV17(view);
    }


    public void applyCompoundDrawables() {
        throw null;
    }

    public void setCompoundDrawableIds(int left, int top, int right, int bottom) {
        throw null;
    }

    /**
     * Each side's id is replaced by its getSkinResId result before loading, and a zero side gets
     * null. The TextView is updated only when at least one side is nonzero, so a view with no
     * drawable attributes keeps whatever drawables it already has.
     */
    public void applyDrawables() {
        Drawable left = (leftDrawableResId = getSkinResId(leftDrawableResId)) != 0 ? DrawableLoader.getDrawableById(textView.getContext(), leftDrawableResId) : null;
        Drawable top = (topDrawableResId = getSkinResId(topDrawableResId)) != 0 ? DrawableLoader.getDrawableById(textView.getContext(), topDrawableResId) : null;
        Drawable right = (rightDrawableResId = getSkinResId(rightDrawableResId)) != 0 ? DrawableLoader.getDrawableById(textView.getContext(), rightDrawableResId) : null;
        Drawable bottom = (bottomDrawableResId = getSkinResId(bottomDrawableResId)) != 0 ? DrawableLoader.getDrawableById(textView.getContext(), bottomDrawableResId) : null;
        if (leftDrawableResId != 0 ||
                topDrawableResId != 0 ||
                rightDrawableResId != 0 ||
                bottomDrawableResId != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    /**
     * Drawables go first, then text color, then hint color. The three steps read separate fields
     * and don't depend on each other's results.
     */
    public void applyAll() {
        applyCompoundDrawables();
        applyTextColor();
        applyHintColor();
    }

    /**
     * Any exception from resolving or setting the color list is swallowed, which leaves the view's
     * current text color in place. The id field is still updated either way.
     */
    public final void applyTextColor() {
        if ((textColorResId = getSkinResId(textColorResId)) != 0) {
            try {
                ColorStateList colorStateList = ColorResolver
                        .resolveColorStateList(textView.getContext(), textColorResId);
                textView.setTextColor(colorStateList);
            } catch (Exception e) {
            }
        }
    }

    public final void applyHintColor() {
        if ((hintColorResId = getSkinResId(hintColorResId)) != 0) {
            try {
                ColorStateList colorStateList = ColorResolver
                        .resolveColorStateList(textView.getContext(), hintColorResId);
                textView.setHintTextColor(colorStateList);
            } catch (Exception e) {
            }
        }
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        final Context context = textView.getContext();

        // First read the TextView's drawableLeft, drawableTop, drawableRight
        // and drawableBottom attributes
        TypedArray textViewArr = context.obtainStyledAttributes(attrs, R.styleable.SkinCompatTextHelper, defStyleAttr, 0);

        int textAppearance = textViewArr.getResourceId(R.styleable.SkinCompatTextHelper_android_textAppearance, 0);

        // The hasValue guards keep a field's earlier value when the attribute is absent, instead
        // of overwriting it with the default zero.
        if (textViewArr.hasValue(R.styleable.SkinCompatTextHelper_android_drawableLeft)) {
            leftDrawableResId = textViewArr.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableLeft, 0);
        }
        if (textViewArr.hasValue(R.styleable.SkinCompatTextHelper_android_drawableTop)) {
            topDrawableResId = textViewArr.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableTop, 0);
        }
        if (textViewArr.hasValue(R.styleable.SkinCompatTextHelper_android_drawableRight)) {
            rightDrawableResId = textViewArr.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableRight, 0);
        }
        if (textViewArr.hasValue(R.styleable.SkinCompatTextHelper_android_drawableBottom)) {
            bottomDrawableResId = textViewArr.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableBottom, 0);
        }

        textViewArr.recycle();

        // Load the colors of the textAppearance style
        if (textAppearance != 0) {
            TypedArray appearance =
                    context.obtainStyledAttributes(textAppearance, R.styleable.SkinTextAppearance);

            if (appearance.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
                textColorResId = appearance.getResourceId(R.styleable.SkinTextAppearance_android_textColor, 0);
            }

            if (appearance.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
                hintColorResId = appearance.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint, 0);
            }
            appearance.recycle();
        }

        // Colors set directly on the view override the textAppearance ones
        TypedArray textArr =
                context.obtainStyledAttributes(attrs, R.styleable.SkinTextAppearance, defStyleAttr, 0);
        // Precedence example: the appearance style gives textColor A and the view's attributes
        // give B. The appearance block stores A, this check replaces it with B, and B is what
        // applyAll resolves.
        if (textArr.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
            textColorResId = textArr.getResourceId(R.styleable.SkinTextAppearance_android_textColor, 0);
        }

        if (textArr.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
            hintColorResId = textArr.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint, 0);
        }
        textArr.recycle();

        // Runs only after all fields are filled. In the V17 subclass this reaches its
        // applyCompoundDrawables, which also uses the start and end ids read before this method
        // was entered.
        applyAll();
    }

    /**
     * Reloads only text and hint colors from a style id; compound drawables are neither read nor
     * reapplied. A field keeps its value when the style lacks that attribute.
     */
    public void loadTextAppearance(Context context, int id) {
        TypedArray appearance =
                context.obtainStyledAttributes(id, R.styleable.SkinTextAppearance);

        if (appearance.hasValue(R.styleable.SkinTextAppearance_android_textColor)) {
            int resId = appearance.getResourceId(R.styleable.SkinTextAppearance_android_textColor, 0);
            textColorResId = resId;
        }

        if (appearance.hasValue(R.styleable.SkinTextAppearance_android_textColorHint)) {
            int resId = appearance.getResourceId(R.styleable.SkinTextAppearance_android_textColorHint, 0);
            hintColorResId = resId;
        }
        appearance.recycle();

        applyTextColor();
        applyHintColor();
    }
}
