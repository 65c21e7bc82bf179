package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.miroria.wearkid.pro.R;

/**
 * TextView whose compound drawables are drawn at a size given in the layout (drawableWidth /
 * drawableHeight); without a size they follow the text height.
 */
public class CustomDrawableSizeTextView extends AppCompatTextView {

    public int drawableWidth;
    public int drawableHeight;

    public CustomDrawableSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomDrawableSizeTextView);
        drawableWidth = a.getDimensionPixelSize(R.styleable.CustomDrawableSizeTextView_drawableWidth, 0);
        drawableHeight = a.getDimensionPixelSize(R.styleable.CustomDrawableSizeTextView_drawableHeight, 0);
        a.recycle();
        applyDrawableSize();
    }

    /**
     * Resizes the current compound drawables (relative ones first) and sets them again.
     */
    public void applyDrawableSize() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        boolean relative = drawables[0] != null || drawables[2] != null;
        if (!relative) {
            drawables = getCompoundDrawables();
        }
        int h = drawableHeight > 0 ? drawableHeight : Math.round(getTextSize());
        for (Drawable d : drawables) {
            if (d == null) {
                continue;
            }
            int w = drawableWidth;
            if (w <= 0) {
                // Keeps the drawable's aspect ratio at the chosen height.
                int iw = d.getIntrinsicWidth();
                int ih = d.getIntrinsicHeight();
                w = iw > 0 && ih > 0 ? Math.round(h * (float) iw / ih) : h;
            }
            d.setBounds(0, 0, w, h);
        }
        if (relative) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else {
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }
}
