/*
 * Draws a horizontal pill: a translucent full-width track with a fill whose width is the
 * progress-to-maxProgress share of the view width. Both values come from styled attributes,
 * defaulting to 10 and 0, and the setters trigger a redraw.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.resources2.ColorRes;
import com.miroria.wearkid.pro.R;

public class VolumeProgressWidget extends View {
    public Paint backgroundPaint;
    public Paint progressPaint;
    public int maxProgress = 10;
    public int progress = 0;
    public RectF bounds;

    public VolumeProgressWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public VolumeProgressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeProgressWidget, defStyleAttr, 0);
        maxProgress = typedArray.getInt(R.styleable.VolumeProgressWidget_max, maxProgress);
        progress = typedArray.getInt(R.styleable.VolumeProgressWidget_progress, progress);
        typedArray.recycle();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        bounds = new RectF();
        backgroundPaint.setColor(getResources().getColor(ColorRes.color_4DFFFFFF));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(ContextCompat.getColor(getContext(), ColorRes.volume_progress_color));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float startX = 0;
        float startY = 0;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float realWidth = width + startX;
        float realHeight = height + startY;
        // The corner radius is half the height, so both ends are semicircles.
        float radius = height >> 1;
        // For example, width 200, maxProgress 10 and progress 3 give a 60 px fill; progress above
        // maxProgress only widens the clip past the view, so the fill stays full.
        float progressWidth = progress * (realWidth / maxProgress);
        bounds.set(startX, startY, realWidth, realHeight);
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        bounds.set(startX, startY, progressWidth, realHeight);
        // The fill is drawn as a full-width rounded shape clipped to the progress width, so its
        // left end stays round and its right edge is a straight cut.
        canvas.clipRect(bounds);
        bounds.set(startX, startY, width, realHeight);
        canvas.drawRoundRect(bounds, radius, radius, progressPaint);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        // postInvalidate can be called off the UI thread; setProgressColor uses invalidate and so
        // belongs on the UI thread.
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setProgressColor(int color) {
        this.progressPaint.setColor(color);
        invalidate();
    }
}
