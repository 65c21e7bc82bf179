/*
 * Measures an image view whose height follows its width divided by the ratio attribute, which
 * defaults to 1.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.miroria.wearkid.pro.R;

/**
 * 宽高比可设置的ImageView
 */
public class ImageViewSquare extends ClickEffectImageView {

    public final float ratio;

    public ImageViewSquare(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewSquare);
        ratio = a.getFloat(R.styleable.ImageViewSquare_ratio, 1f);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = 0;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
        }
        // Width is taken only from an EXACTLY spec and is 0 otherwise; for example, width 300 with
        // ratio 1.5 gives height 200.
        setMeasuredDimension(widthSize, (int) (widthSize / ratio));
    }

}
