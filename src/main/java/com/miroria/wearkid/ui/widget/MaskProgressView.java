/*
 * Draws a translucent rounded-rectangle mask over the part of the view below a progress line. On
 * its first size change it renders the rounded rectangle into an alpha-only bitmap and installs
 * that bitmap as a repeating shader on mPaint. onDraw then fills mRect with that paint, so only
 * the part of the mask inside mRect shows. setProgress moves the top of mRect in thirds of the
 * height.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.miroria.wearkid.pro.R;

import app.text.AppUtils;

public final class MaskProgressView extends View {
    public Paint mPaint;
    /**
     * Starts empty, so nothing is drawn until setProgress is called.
     */
    public RectF mRect;
    public Bitmap mResource;

    public MaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mRect = new RectF();
    }

    public final Paint getMPaint() {
        return mPaint;
    }

    public final RectF getMRect() {
        return mRect;
    }

    public final Bitmap getMResource() {
        return mResource;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mResource != null) {
            if (canvas != null) {
                canvas.drawRect(mRect, mPaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is built once from the first measured size; later size changes keep it.
        if (mResource == null) {
            mResource = Bitmap.createBitmap(this.getMeasuredWidth(), this.getMeasuredHeight(), Bitmap.Config.ALPHA_8);
            Canvas canvas = new Canvas(mResource);
            int roundRadius = AppUtils.getDimenByValue(9.0F);

            mPaint.setColor(getContext().getResources().getColor(R.color.color_80000000));
            RectF rect = new RectF(0f, 0f, this.getMeasuredWidth(), this.getMeasuredHeight());
            canvas.drawRoundRect(rect, roundRadius, roundRadius, mPaint);

            Bitmap bitmap = mResource;
            // The shader is mapped from the view origin, so the bitmap lines up with the view and
            // REPEAT matters only outside it.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            mPaint.setShader(shader);
        }
    }

    public final void setMPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }

    public final void setMRect(RectF mRect) {
        this.mRect = mRect;
    }

    public final void setMResource(Bitmap mResource) {
        this.mResource = mResource;
    }

    /**
     * 0 0%
     * 1 33%
     * 2 66%
     * 3 100%
     */
    public final void setProgress(int progress) {
        float startY;
        switch (progress) {
            case 1:
                startY = (float) this.getMeasuredHeight() / 3;
                break;
            case 2:
                startY = (float) this.getMeasuredHeight() * 2 / 3;
                break;
            case 3:
                startY = (float) this.getMeasuredHeight();
                break;
            case 0:
            default:
                startY = 0F;
                break;
        }

        // For example, height 90 and progress 1 give startY 30, so the mask covers 30 to 90.
        // Progress 3 gives an empty rect and no mask, and any value other than 1 to 3 covers the
        // full height.
        mRect = new RectF(0f, startY, (float) this.getMeasuredWidth(), (float) this.getMeasuredHeight());
        invalidate();
    }
}
