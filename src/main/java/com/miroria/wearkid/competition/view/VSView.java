/*
 * Draws a round badge: a blue disc, a white ring and a smaller blue disc, with the competition_vs
 * bitmap centred on top. The constructor decodes the bitmap once and derives the view's fixed
 * square size from the bitmap's width. onMeasure and onDraw both use that size.
 */
package com.miroria.wearkid.competition.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.text.AppUtils;
import app.log.Logger2;
import com.miroria.wearkid.pro.R;

public class VSView extends View {

    public Paint ringPaint;
    public Paint bitmapPaint;
    public int size, bitmapWidth, bitmapHeight;
    public Bitmap vsBitmap;


    public VSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        vsBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.competition_vs);
        bitmapWidth = vsBitmap.getWidth();
        bitmapHeight = vsBitmap.getHeight();
        Logger2.debug("VSView", "mBitmapWidth:", bitmapWidth);
        // The side is the bitmap width plus a margin on each side. For a 40-pixel-wide bitmap and
        // a margin of 12 pixels, size is (12 + 20) * 2 = 64.
        size = (AppUtils.getDimenByValue(12.0F) + bitmapWidth / 2) * 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int half = size >> 1;
        int halfBitmap = bitmapWidth >> 1;

        ringPaint.setColor(Color.parseColor("#FF5E74EA"));
        // The paint keeps its default FILL style, so each call paints a solid disc over the one
        // before. With the numbers above, and margins of 10 and 4, the discs have radii 32, 30 and
        // 24. That leaves a 6-pixel white ring between the two blues.
        canvas.drawCircle(half, half, half, ringPaint);

        ringPaint.setColor(Color.parseColor("#FFFFFFFF"));
        canvas.drawCircle(half, half, halfBitmap + AppUtils.getDimenByValue(10f), ringPaint);

        ringPaint.setColor(Color.parseColor("#FF5E74EA"));
        canvas.drawCircle(half, half, halfBitmap + AppUtils.getDimenByValue(4f), ringPaint);

        // The bitmap is centred on each axis separately: half its width sets x and half its height
        // sets y.
        canvas.drawBitmap(vsBitmap, half - halfBitmap, half - (bitmapHeight >> 1), bitmapPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger2.info("VSView", "mMeasureHeight:", getMeasuredHeight());
        Logger2.info("VSView", "mMeasureWidth:", getMeasuredWidth());
        // This replaces the size the parent's specs produced, so the view is always size by size
        // pixels.
        setMeasuredDimension(size, size);
    }
}
