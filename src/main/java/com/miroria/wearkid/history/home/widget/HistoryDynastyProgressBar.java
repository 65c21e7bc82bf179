/*
 * Draws a rounded horizontal progress bar in three layers: an outer rounded rectangle, an inner
 * translucent fill in outline mode, and a progress bar whose right edge follows progress over max.
 * Radii, colors and whether the outer shape is filled come from styled attributes read once in the
 * constructor. The left-to-right gradient is rebuilt on each size change and spans the full view
 * width, so a partly filled bar shows only the start part of the gradient.
 */
package com.miroria.wearkid.history.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.text.AppUtils;
import com.miroria.wearkid.pro.R;

public class HistoryDynastyProgressBar extends View {

    public static final float strokeWidth = AppUtils.getDimenByValue(1.0f);
    public static final float defaultOuterRadius = AppUtils.getDimenByValue(20.0f);
    public static final float defaultInnerRadius = AppUtils.getDimenByValue(10.0f);

    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF outerRect = new RectF();
    public final RectF innerRect = new RectF();
    public final RectF progressRect = new RectF();
    public final float outerRadius;
    public final float innerRadius;
    public LinearGradient progressGradient;
    public int max = 100;
    public int progress = 50;
    public int gradientStartColor;
    public int gradientEndColor;
    /**
     * When true, the outer shape is a solid fill in the attribute color and the progress rectangle
     * uses the full height; when false, the outer shape is a white outline and both inner shapes
     * are inset by the stroke width.
     */
    public boolean filled = false;

    public HistoryDynastyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HistoryDynastyProgressBar);
        outerRadius = ta.getDimension(R.styleable.HistoryDynastyProgressBar_hdpb_outer_radius, defaultOuterRadius);
        innerRadius = ta.getDimension(R.styleable.HistoryDynastyProgressBar_hdpb_inner_radius, defaultInnerRadius);
        filled = ta.getBoolean(R.styleable.HistoryDynastyProgressBar_hdpb_outer_bg_stuff, false);
        // Used only in filled mode; the outline mode ignores it and uses white.
        int color = ta.getColor(R.styleable.HistoryDynastyProgressBar_hdpb_outer_color, Color.parseColor("#99000000"));
        gradientStartColor = ta.getColor(R.styleable.HistoryDynastyProgressBar_hdpb_inner_color_start, Color.parseColor("#FFFA6400"));
        gradientEndColor = ta.getColor(R.styleable.HistoryDynastyProgressBar_hdpb_inner_color_end, Color.parseColor("#FFFA6400"));
        ta.recycle();

        if (filled) {
            outerPaint.setStyle(Paint.Style.FILL);
            outerPaint.setColor(color);
        } else {
            outerPaint.setColor(0xffffffff);
            outerPaint.setStyle(Paint.Style.STROKE);
            outerPaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(Color.parseColor("#99000000"));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        outerRect.set(strokeWidth, 0,
                getWidth() - strokeWidth, getHeight());
        canvas.drawRoundRect(outerRect, outerRadius, outerRadius, outerPaint);
        if (!filled) {
            innerRect.set(strokeWidth, strokeWidth,
                    getWidth() - strokeWidth, getHeight() - strokeWidth);
            canvas.drawRoundRect(innerRect, innerRadius, innerRadius, strokePaint);
        }
        if (progress != 0) {
            // Scales progress over the width inside the two strokes and adds the left inset: width
            // 200, stroke 2 and progress 50 of 100 give 0.5 × 196 + 2 = 100.
            final float progressWidth = (float) progress / max * (getWidth() - strokeWidth * 2) + strokeWidth;
            // Before the first onSizeChanged there is no gradient, so the plain start color is
            // used; once set, the shader overrides the paint color.
            if (progressGradient == null) {
                progressPaint.setColor(gradientStartColor);
            } else {
                progressPaint.setShader(progressGradient);
            }
            progressRect.set(strokeWidth, filled ? 0 : strokeWidth,
                    progressWidth, filled ? getHeight() : getHeight() - strokeWidth);
            canvas.drawRoundRect(progressRect, innerRadius, innerRadius, progressPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        progressGradient = new LinearGradient(0f, 0f, w, 0f, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
    }

    public void setMax(int v) {
        this.max = v;
        invalidate();
    }

    public void setProgress(int v) {
        // Values above max are clamped, but negative values are kept as given, and setMax does not
        // re-clamp an existing progress.
        this.progress = v;
        if (v > max) {
            this.progress = max;
        }
        invalidate();
    }
}
