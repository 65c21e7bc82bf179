/*
 * A self-animating spinner: onDraw paints a 270° arc at the current angle. While the view is
 * visible and attached, it also advances the angle and schedules the next frame, so no timer or
 * animator is needed.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small spinning arc shown while a list page loads.
 */
public class ProgressWheel extends View {

    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public int barColor = Color.WHITE;
    public float angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a tenth of the shorter side, with a 2 px floor; a 40 px view gets a 4 px
        // stroke and an arc box from 4 to 36.
        float stroke = Math.max(2f, size / 10f);
        bounds.set(stroke, stroke, size - stroke, size - stroke);
        barPaint.setStrokeWidth(stroke);
        barPaint.setColor(barColor);
        canvas.drawArc(bounds, angle, 270f, false, barPaint);
        // Turns a little each frame while shown.
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            angle = (angle + 8f) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
