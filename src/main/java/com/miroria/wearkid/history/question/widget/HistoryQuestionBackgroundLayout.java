/*
 * Paints a framed background behind the layout's children: two narrow brown stripes on the outer
 * edges, two wider yellow stripes inside them, a light fill between, and a decorative bitmap
 * across the top. The bitmap is decoded once in the constructor, and its size and the two padding
 * attributes feed a transform rebuilt on every draw. Everything is drawn before
 * super.dispatchDraw, so children appear on top.
 */
package com.miroria.wearkid.history.question.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.text.AppUtils;
import com.miroria.wearkid.pro.R;

public class HistoryQuestionBackgroundLayout extends ConstraintLayout {

    /**
     * Pixel widths computed once when the class loads: the outer brown stripe uses the small one,
     * the yellow stripe inside it the large one.
     */
    public static final int STRIPE_WIDTH_SMALL = AppUtils.getDimenByValue(3.0F);
    public static final int STRIPE_WIDTH_LARGE = AppUtils.getDimenByValue(5.0F);

    public final Paint bitmapPaint;
    public final Paint brownPaint;
    public final Paint yellowPaint;
    public final Paint lightPaint;

    public final Matrix matrix;

    /**
     * Horizontal margins for the decorative bitmap, read from padding_bg_start and padding_bg_end
     * with a default of 1 px; these are separate from the view's own padding, which positions the
     * stripes.
     */
    public int paddingStart;
    public int paddingEnd;

    public Bitmap decorBitmap;
    public int bitmapWidth;
    public float bitmapHeight;

    public float scale;

    public HistoryQuestionBackgroundLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        matrix = new Matrix();

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.HistoryQuestionBackgroundLayout);

        paddingStart = typedArray.getDimensionPixelSize(
                R.styleable.HistoryQuestionBackgroundLayout_padding_bg_start, 1);
        paddingEnd = typedArray.getDimensionPixelSize(
                R.styleable.HistoryQuestionBackgroundLayout_padding_bg_end, 1);
        typedArray.recycle();

        decorBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_history_background_decorate);
        bitmapWidth = decorBitmap.getWidth();
        bitmapHeight = (float)decorBitmap.getHeight();

        brownPaint.setColor(Color.parseColor("#E3A05A"));
        yellowPaint.setColor(Color.parseColor("#FFDA8A"));
        lightPaint.setColor(Color.parseColor("#FFF3DB"));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Each stripe starts at paddingTop plus half the bitmap width. After the 90° rotation the
        // bitmap's width becomes its on-screen height, so the stripes begin halfway down the
        // decoration and run to the bottom edge.
        canvas.drawRect(
                (float)this.getPaddingLeft(),
                (float)this.getPaddingTop() + (float)bitmapWidth / 2.0F,
                (float)this.getPaddingLeft() + (float)STRIPE_WIDTH_SMALL,
                (float)this.getHeight(),
                brownPaint);
        canvas.drawRect(
                (float)this.getWidth() - (float)this.getPaddingRight() - (float)STRIPE_WIDTH_SMALL,
                (float)this.getPaddingTop() + (float)bitmapWidth / 2.0F,
                (float)this.getWidth() - (float)this.getPaddingRight(),
                (float)this.getHeight(),
                brownPaint);
        canvas.drawRect(
                (float)this.getPaddingLeft() + (float)STRIPE_WIDTH_SMALL,
                (float)this.getPaddingTop() + (float)bitmapWidth / 2.0F,
                (float)this.getPaddingLeft() + (float)STRIPE_WIDTH_SMALL + (float)STRIPE_WIDTH_LARGE,
                (float)this.getHeight(),
                yellowPaint);
        canvas.drawRect(
                (float)this.getWidth() - (float)this.getPaddingRight()
                        - (float)STRIPE_WIDTH_SMALL - (float)STRIPE_WIDTH_LARGE,
                (float)this.getPaddingTop() + (float)bitmapWidth / 2.0F,
                (float)this.getWidth() - (float)this.getPaddingRight() - (float)STRIPE_WIDTH_SMALL,
                (float)this.getHeight(),
                yellowPaint);
        canvas.drawRect(
                (float)this.getPaddingLeft() + (float)STRIPE_WIDTH_SMALL + (float)STRIPE_WIDTH_LARGE,
                (float)this.getPaddingTop() + (float)bitmapWidth / 2.0F,
                (float)this.getWidth() - (float)this.getPaddingRight() - (float)STRIPE_WIDTH_SMALL - (float)STRIPE_WIDTH_LARGE,
                (float)this.getHeight(),
                lightPaint);

        // The rotated bitmap's on-screen width is its original height times scale, so this makes
        // it span the width minus both margins. Example: width 200, margins 10 and 30, bitmap
        // height 80 gives scale 2.0 and a 160 px span.
        scale = 1.0F * (float)(this.getWidth() - paddingStart - paddingEnd) / bitmapHeight;  // 缩放比例

        matrix.reset();
        // Rotating 90 degrees about the origin moves the image to x from minus its height to 0, so
        // it sits left of the canvas until translated.
        matrix.postRotate(90.0F);       // 旋转角度
        matrix.postScale(scale, 1.0F);  // 缩放
        // 平移
        matrix.postTranslate((float)this.getWidth() - ((float)this.getWidth()
                - (float)(this.getWidth() - paddingStart - paddingEnd)) / 2.0F,
                (float)this.getPaddingTop());
        canvas.drawBitmap(decorBitmap, matrix, bitmapPaint);

        super.dispatchDraw(canvas);
    }
}
