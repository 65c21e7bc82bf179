/*
 * Image view that reads the showPercent attribute, defaulting to 1, and waits for one global
 * layout pass. The layout listener removes itself on the first pass or on detach, whichever comes
 * first, and detaching also cancels the animator set and sets it to null.
 */
package app.barrage.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.miroria.wearkid.pro.R;

public class TranslateAnimImageView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener {
    public AnimatorSet animator = new AnimatorSet();
    public final float showPercent;

    public TranslateAnimImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TranslateAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TranslateAnimImageView);
        showPercent  = typedArray.getFloat(R.styleable.TranslateAnimImageView_showPercent, 1);
        typedArray.recycle();

        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the animator field is null, so any later use must check it; a view attached
        // again does not re-register the layout listener, since only the constructor adds it.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onGlobalLayout() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // the measured width is read, but no animation is started from it
        getMeasuredWidth();
    }
}
