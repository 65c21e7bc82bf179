/*
 * Extends the text helper with drawableStart and drawableEnd support. loadAttributes reads those
 * two ids first and then hands off to the base loadAttributes. That method's closing applyAll
 * reaches the override here, so the start and end ids are already in place when drawables are
 * first applied. When a start or end drawable loads, it takes the left or right slot instead of
 * the left or right drawable.
 */
package app.skin.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;
import app.skin.inflater.drawable.DrawableLoader;

@TargetApi(17)
public class SkinCompatTextHelperV17 extends SkinCompatTextHelper {

    /**
     * Unlike the four side ids, these pass through getSkinResId only in loadAttributes.
     * applyCompoundDrawables and setCompoundDrawableIds use them exactly as stored.
     */
    public int startDrawableResId = 0;
    public int endDrawableResId = 0;

    public SkinCompatTextHelperV17(TextView view) {
        super(view);
    }

    @Override
    public void applyCompoundDrawables() {
        leftDrawableResId = getSkinResId(leftDrawableResId);
        topDrawableResId = getSkinResId(topDrawableResId);
        rightDrawableResId = getSkinResId(rightDrawableResId);
        bottomDrawableResId = getSkinResId(bottomDrawableResId);
        Drawable left = leftDrawableResId != 0 ? DrawableLoader.getDrawableById(textView.getContext(), leftDrawableResId) : null;
        Drawable top = topDrawableResId != 0 ? DrawableLoader.getDrawableById(textView.getContext(), topDrawableResId) : null;
        Drawable right = rightDrawableResId != 0 ? DrawableLoader.getDrawableById(textView.getContext(), rightDrawableResId) : null;
        Drawable bottom = bottomDrawableResId != 0 ? DrawableLoader.getDrawableById(textView.getContext(), bottomDrawableResId) : null;

        // Start and end drawables replace the left and right ones
        Drawable start = startDrawableResId != 0 ? DrawableLoader.getDrawableById(textView.getContext(), startDrawableResId) : null;
        // Example: the left id loads Y and the start id loads X, so X is drawn on the left. If the
        // start id is zero or its drawable is null, Y stays.
        if (start != null) {
            left = start;
        }
        Drawable end = endDrawableResId != 0 ? DrawableLoader.getDrawableById(textView.getContext(), endDrawableResId) : null;
        if (end != null) {
            right = end;
        }

        // A nonzero start or end id alone is enough to push drawables to the view, even when all
        // four side ids are zero.
        if (leftDrawableResId != 0 ||
                topDrawableResId != 0 ||
                rightDrawableResId != 0 ||
                bottomDrawableResId != 0 ||
                startDrawableResId != 0 ||
                endDrawableResId != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        final Context context = textView.getContext();

        // First read the TextView's drawableStart and drawableEnd attributes
        TypedArray textViewArr = context.obtainStyledAttributes(attrs, R.styleable.SkinCompatTextHelper, defStyleAttr, 0);
        if (textViewArr.hasValue(R.styleable.SkinCompatTextHelper_android_drawableStart)) {
            startDrawableResId =
                    textViewArr.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableStart, 0);

            startDrawableResId = getSkinResId(startDrawableResId);
        }
        if (textViewArr.hasValue(R.styleable.SkinCompatTextHelper_android_drawableEnd)) {
            endDrawableResId = textViewArr.getResourceId(R.styleable.SkinCompatTextHelper_android_drawableEnd, 0);
            endDrawableResId = getSkinResId(endDrawableResId);
        }
        textViewArr.recycle();

        super.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setCompoundDrawableIds(int start, int top, int end, int bottom) {
        // Start and end go into their own fields, while the left and right fields keep their
        // earlier values. The start and end drawables override those only when they load.
        this.startDrawableResId = start;
        this.topDrawableResId = top;
        this.endDrawableResId = end;
        this.bottomDrawableResId = bottom;
        applyCompoundDrawables();
    }
}
