/*
 * Draws two translucent white discs whose radii grow together as progress runs from 0 to 1, giving
 * a pulse. init() sets the fixed sizes and builds an ObjectAnimator that drives progress through
 * setProgress, which calls invalidate() so each new value is drawn. onMeasure sizes the view from
 * the same center value that onDraw uses as the circles' centre.
 */
package com.miroria.wearkid.competition.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.text.AppUtils;

public class CompetitionBackgroundView extends View {

    public Paint paint;
    public float progress;
    public int radius;
    public int ringGap;
    public float center;
    public float ringStep;
    public ObjectAnimator animator;

    public CompetitionBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        // Suppose getDimenByValue returns 70 for 35 and 16 for 8. Then radius is 35, ringGap 16,
        // center 87.5 and ringStep 24. At progress 1 the outer circle reaches 35 + 16 + 24 = 75,
        // which fits inside the 87-pixel half width.
        radius = AppUtils.getDimenByValue(35.0F) >> 1;
        ringGap = AppUtils.getDimenByValue(8.0F);

        center = (float) (radius * 2.5);
        ringStep = (float) (ringGap * 1.5);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The property name "progress" makes the animator call setProgress on each frame. Once
        // started, it runs from 0 to 1 every 900 ms and repeats without end.
        animator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each circle is filled and then stroked in a slightly more opaque white to give it a soft
        // edge. The inner pair is drawn last, so it sits over the outer one.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#14FFFFFF"));
        canvas.drawCircle(center, center, ringStep * progress + radius + ringGap, paint);

        // The stroke width set here stays on the shared paint, so the inner circle's stroke below
        // also uses 2 pixels.
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#26FFFFFF"));
        canvas.drawCircle(center, center, ringStep * progress + radius + ringGap, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawCircle(center, center, ringStep * progress + radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4DFFFFFF"));
        canvas.drawCircle(center, center, ringStep * progress + radius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The cast applies to center before the doubling, so a center of 87.5 gives 87 * 2 = 174,
        // not 175. The sizes the parent asked for are replaced.
        setMeasuredDimension((int) center * 2, (int) center * 2);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
