/*
 * Draws the image and then, while shimmering is true, paints a gradient band over it whose
 * position comes from shimmerMatrix. onSizeChanged builds the gradient from the width, onDraw
 * paints it, and detaching cancels the animator and stops the band.
 */
package com.miroria.wearkid.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Title image of the competition result dialog; on a win a band of light sweeps across it
 * (TitleShimmerListener moves shimmerMatrix while shimmerAnimator runs).
 */
public class CompetitionResultTitleView extends AppCompatImageView {

    public final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix shimmerMatrix = new Matrix();
    public LinearGradient shimmerGradient;
    public float shimmerWidth;
    public ValueAnimator shimmerAnimator;
    public boolean shimmering;

    public CompetitionResultTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band is half the view wide; the gradient runs from 0 to that width and fades to
        // transparent at both ends, and CLAMP keeps everything past the ends transparent.
        shimmerWidth = w / 2f;
        // A zero width keeps the old gradient, or none; with none, onDraw draws no band.
        if (w > 0) {
            shimmerGradient = new LinearGradient(0, 0, shimmerWidth, 0,
                    new int[]{Color.TRANSPARENT, 0x88FFFFFF, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            shimmerGradient.setLocalMatrix(shimmerMatrix);
            shimmerPaint.setShader(shimmerGradient);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shimmering && shimmerGradient != null) {
            // Covers the whole view; only the part under the band shows.
            canvas.drawRect(0, 0, getWidth(), getHeight(), shimmerPaint);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shimmerAnimator != null) {
            shimmerAnimator.cancel();
        }
        // Cleared so a reattached view does not show a stopped band.
        shimmering = false;
    }
}
