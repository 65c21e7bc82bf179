/*
 * Draws a circular progress arc that starts at 12 o'clock and runs clockwise, with its length set
 * by progress from 0 to 1 and its colour from a two-stop sweep gradient. onMeasure caches the
 * measured size that onDraw uses for the arc bounds. onSizeChanged rebuilds the gradient whenever
 * the size changes. setProgress stores the value and requests a redraw.
 */
package com.miroria.wearkid.competition.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import app.text.AppUtils;
import app.log.Logger2;

public class CompetitionProgressView extends View {

    public Paint paint;
    public int strokeInset;
    public int duration;
    public float progress;
    public int viewWidth, viewHeight;
    public RectF arcBounds;
    public ObjectAnimator animator;
    public AnimationEndListener animationEndListener;
    public boolean animating;

    public static final int GRADIENT_COLORS[] = new int[] {Color.parseColor("#FFFFBB00"), Color.parseColor("#FFFFDE00")};


    public interface AnimationEndListener {
        void onAnimateEnd();

    }

    public CompetitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Round caps give the arc rounded ends. The stroke is centred on the oval's edge, so half
        // its width lies outside arcBounds; strokeInset pulls the oval in so that half stays
        // inside the view.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(AppUtils.getDimenByValue(3.0F));
        paint.setStyle(Paint.Style.STROKE);

        strokeInset = AppUtils.getDimenByValue(5.0F);

        duration = 15;
        arcBounds = new RectF();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        arcBounds.left = strokeInset;
        arcBounds.top = strokeInset;
        arcBounds.right = viewWidth - strokeInset;
        arcBounds.bottom = viewHeight - strokeInset;
        // In Canvas angles -90 is 12 o'clock, and positive sweeps go clockwise. A progress of 0.25
        // sweeps 90 degrees to 3 o'clock, and 1 closes the ring. Passing false for useCenter draws
        // only the curve, with no lines to the centre.
        canvas.drawArc(arcBounds, -90, progress * 360, false, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These are cached because onDraw reads these fields, not the view's current size.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        Logger2.info("CompetitionProgressView", "mMeasureHeight:", viewHeight);
        Logger2.info("CompetitionProgressView", "mMeasureWidth:", viewWidth);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger2.info("CompetitionProgressView", "onSizeChanged", w, h);
        // A SweepGradient starts at 3 o'clock. Rotating its matrix by -90 degrees about the centre
        // moves the start to 12 o'clock, so the colour runs from the first stop at the arc's start
        // to the second as the arc goes round. A null positions array spreads the two colours
        // evenly.
        SweepGradient sweepGradient = new SweepGradient(w / 2, h / 2, GRADIENT_COLORS, null);
        paint.setShader(sweepGradient);
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, w / 2, h / 2);
        sweepGradient.setLocalMatrix(matrix);
    }

    public void setAnimationEnd(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

}
