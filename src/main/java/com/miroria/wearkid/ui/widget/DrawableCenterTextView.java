/*
 * Shifts the whole drawing sideways so the side drawable and the text sit centred as one block;
 * the right drawable is used only when there is no left one.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that centres its left (or right) compound drawable together with the text.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable side = drawables[0] != null ? drawables[0] : drawables[2];
        if (side != null) {
            float textWidth = getPaint().measureText(getText().toString());
            // The block width uses the drawable's intrinsic width and the text measured as a
            // single line.
            float bodyWidth = textWidth + side.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Example: 300 wide with 10 padding on each side, text 100, icon 40 and drawable
            // padding 8 give a 148 block and an offset of (280 - 148) / 2 = 66.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2f;
            // Left drawable: shift right; right drawable: shift left.
            canvas.save();
            canvas.translate(drawables[0] != null ? offset : -offset, 0);
            super.onDraw(canvas);
            // Restoring undoes the shift for anything drawn after this view.
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
