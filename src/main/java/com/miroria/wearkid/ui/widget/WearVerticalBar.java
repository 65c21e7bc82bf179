/*
 * Draws a thin vertical track centered on the screen height, with a short thumb whose position
 * shows progress between 0 and barMax - 1. Sizes are fixed in the constructor from dp and
 * dimension values. onMeasure asks for barWidth by the full screen height, so the track rectangles
 * use screen-height coordinates inside this view.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.text.AppUtils;

public class WearVerticalBar extends View {
    public Paint backgroundPaint;
    public Paint progressPaint;
    public int screenHeight; // 屏幕高度
    public int barWidth; // 竖条宽度
    public int barHeight; // 竖条高度
    public int thumbHeight; // 滑块高度
    public int progressWidth; // 进度条宽度
    public int cornerRadius; // 圆角半径
    /**
     * onDraw divides by barMax - 1, so thumb positions run from 0 to barMax - 1.
     */
    public int barMax = 10; // 进度条最大值
    public float progress = 0; // 进度条值
    public float topOffset; // 可以滑动的起始高度
    public RectF backgroundRect; // 整个背景的矩形
    public RectF progressRect;

    public WearVerticalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#38FFFFFF"));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(Color.WHITE);

        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        barHeight = AppUtils.dpToPx(66); // 默认值
        thumbHeight = AppUtils.getDimenByValue(7); // 默认值

        barWidth = AppUtils.dpToPx(3); // 默认宽度
        progressWidth = AppUtils.dpToPx(2); // 默认宽度
        cornerRadius = AppUtils.dpToPx(2); // 默认圆角半径

        // Half the height left over by the track, which keeps it vertically centered.
        topOffset = (screenHeight - barHeight) >> 1;

        backgroundRect = new RectF(0f, topOffset, barWidth, topOffset + barHeight);
        // The progress strip is centered in the track width; with a 6 px track and a 4 px strip it
        // spans 1 to 5.
        progressRect = new RectF((barWidth -  progressWidth)>>1, topOffset, (barWidth +  progressWidth)>>1, topOffset + thumbHeight);
    }

    public int getBarMax() {
        return barMax;
    }

    public void setBarMax(int barMax) {
        this.barMax = barMax;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Negative progress hides the whole bar, track included.
        if (progress < 0) {
            return;
        }

        // Values past the end are pinned to the last position and written back to the field.
        if (progress >= barMax) {
            progress = barMax - 1;
        }

        // 绘制竖条背景
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // Example with barMax 10: progress 0 puts the thumb at the top, 9 at the bottom, and 4.5
        // halfway down.
        progressRect.top = topOffset + (barHeight - thumbHeight) * progress / (barMax - 1);
        progressRect.bottom = progressRect.top + thumbHeight;

        // 绘制竖条进度
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs from the parent are ignored.
        setMeasuredDimension(barWidth, screenHeight); // 设置测量尺寸
    }
}
