/*
 * Paints its own background before drawing its children. An optional top image is scaled to the
 * view width and the configured height, and the rest is filled with a solid color that defaults to
 * white. The top bitmap is built on the first draw and cached in the DrawableItem. It is recycled
 * and cleared on detach, so the next draw builds it again.
 */
package com.miroria.wearkid.ui.widget.background;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.utils.CommonUtils;

import com.miroria.wearkid.pro.R;

import drawable.DrawableItem;

public class DrawPartConstraintLayout extends ConstraintLayout {

    public DrawableItem drawPart;

    public DrawPartConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Reads the top image, its height (0 when unset) and the fill color from XML attributes.
        // The TypedArray is recycled right after.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawPartConstraintLayout);
        drawPart = new DrawableItem(typedArray.getDrawable(R.styleable.DrawPartConstraintLayout_top_background)
                , (int) typedArray.getDimension(R.styleable.DrawPartConstraintLayout_top_background_height, 0)
                , typedArray.getColor(R.styleable.DrawPartConstraintLayout_bottom_color, Color.WHITE));
        typedArray.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        DrawableItem drawPart = this.drawPart;
        int width = getWidth();
        int height = getHeight();
        Drawable drawable = drawPart.drawable;
        if (drawable != null) {
            // 顶部背景图按宽度生成一次并缓存
            if (drawPart.bitmap == null) {
                // Uses the width at the first draw. A later size change keeps the old bitmap until
                // it is cleared on detach.
                drawPart.bitmap = CommonUtils.drawableToBitmap(drawable, width, drawPart.height);
            }
            Bitmap bitmap = drawPart.bitmap;
            // If no bitmap could be made, the whole view is filled with the color instead.
            if (bitmap == null) {
                drawPart.paint.setColor(drawPart.color);
                canvas.drawRect(0, 0, width, height, drawPart.paint);
            } else {
                canvas.drawBitmap(bitmap, 0, 0, drawPart.paint);
                int bitmapHeight = drawPart.bitmap.getHeight();
                drawPart.paint.setColor(drawPart.color);
                // Fills only below the image. For example, a 200 px bitmap in a 600 px view gets
                // color from y=200 to y=600.
                canvas.drawRect(0, bitmapHeight, width, height, drawPart.paint);
            }
        } else {
            drawPart.paint.setColor(drawPart.color);
            canvas.drawRect(0, 0, width, height, drawPart.paint);
        }
        // Called after the background so children draw on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (drawPart.bitmap != null) {
            drawPart.bitmap.recycle();
            // Cleared after recycling so dispatchDraw rebuilds the bitmap instead of drawing a
            // recycled one.
            drawPart.bitmap = null;
        }
    }
}
