/*
 * Paints a layered bar behind its children: a dark line, a mid-tone band, another dark line and
 * then a light fill. onMeasure records the tallest child, margins included, in maxChildHeight and
 * sizes the layout to fit the lines plus that height. dispatchDraw reads the same field for the
 * light fill and uses DEFAULT_BAR_HEIGHT while the field is still 0. It draws the children last so
 * they sit on top.
 */
package com.miroria.wearkid.ui.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.text.AppUtils;

public class LibraryBottomBarLayout extends ConstraintLayout {

    public static final int DEFAULT_BAR_HEIGHT = AppUtils.getDimenByValue(35.0f);

    public static final int DIVIDER_HEIGHT = AppUtils.getDimenByValue(1.0f);

    public static final int BOTTOM_SPACING = AppUtils.getDimenByValue(2.0f);

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final int lightColor = Color.parseColor("#DEB56A");

    public final int darkColor = Color.parseColor("#8D5B27");

    public final int midColor = Color.parseColor("#C38D4A");

    /**
     * This value is kept across measure passes. Each pass takes the max with the earlier value, so
     * it can rise but is never lowered.
     */
    public int maxChildHeight = 0;

    public LibraryBottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        paint.setColor(darkColor);
        canvas.drawRect(0.0f, 0.0f, getWidth(), DIVIDER_HEIGHT, paint);

        paint.setColor(midColor);
        canvas.drawRect(0.0f, DIVIDER_HEIGHT, getWidth(), DIVIDER_HEIGHT + BOTTOM_SPACING, paint);

        paint.setColor(darkColor);
        // With D = DIVIDER_HEIGHT and S = BOTTOM_SPACING, the strip tops are 0, D and D + S, and
        // the light fill starts at 2D + S. With D 3 and S 6, the fill starts at 12.
        canvas.drawRect(0.0f, DIVIDER_HEIGHT + BOTTOM_SPACING, getWidth(), DIVIDER_HEIGHT * 2 + BOTTOM_SPACING, paint);

        paint.setColor(lightColor);
        canvas.drawRect(0.0f, DIVIDER_HEIGHT * 2 + BOTTOM_SPACING, getWidth(), DIVIDER_HEIGHT * 2 + BOTTOM_SPACING +
                (maxChildHeight == 0 ? DEFAULT_BAR_HEIGHT : maxChildHeight), paint);

        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childMeasuredHeight = childView.getMeasuredHeight();
            // The cast holds for ConstraintLayout's own LayoutParams, which extend
            // MarginLayoutParams.
            MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            if (lp != null) {
                childMeasuredHeight += lp.topMargin + lp.bottomMargin;
            }
            maxChildHeight = Math.max(maxChildHeight, childMeasuredHeight);
        }

        // The height ignores heightMeasureSpec and equals the point where the light fill ends: 2D
        // + S + the tallest child. The width stays as the superclass measured it.
        int totalHeight = maxChildHeight + DIVIDER_HEIGHT * 2 + BOTTOM_SPACING;
        setMeasuredDimension(getMeasuredWidth(), totalHeight);
    }
}
