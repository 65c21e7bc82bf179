/*
 * Draws a winding dashed track with five level stops and a numbered badge on each, and reports
 * which stop is tapped. init sets up the paints, the length of the horizontal runs and a repeating
 * 0→1 animator whose latest value onDraw reads for the pulse ring. Each onDraw rebuilds both base
 * paths from right-half arcs, left-half arcs and horizontal lines. It then places the five badges
 * and records their centres and the badge half size. onTouchEvent uses those values on release to
 * hit-test and pass the stop's index and state to the listener. The caller fills itemStates; every
 * slot starts at 0.
 */
package com.miroria.wearkid.taldaro.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.util2.ContextUtils;
import com.miroria.wearkid.pro.R;
import f.j.b.o.arc.OnPositionChangedListener;
import f.j.b.o.arc.ThemeArcView;
import app.text.AppUtils;

/**
 * 功能: 绘制关卡弧形路径与关卡图标
 */
public class GameThemeView extends ThemeArcView implements ValueAnimator.AnimatorUpdateListener {

    public RectF arcRect;
    public Paint textPaint;
    public Paint pulsePaint;
    public Paint bitmapPaint;
    public Point[] itemCenters;
    public ValueAnimator animator;  // 呼吸动画
    /**
     * Latest animator value, in the range 0 to 1; onDraw turns it into the pulse ring's radius and
     * alpha.
     */
    public float animatedFraction;

    public int[] itemStates;    // 0:未完成  1: 呼吸  2:完成
    public int hitRadiusX;      // 左右弧形之间横线的长度
    public int iconHalfSize;    // 题目图标的 1/2 宽度
    public int pulseRadius;     // 动画区域的宽度

    public OnPositionChangedListener itemClickListener;

    public GameThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);

        arcRect = new RectF();
        pulseRadius = AppUtils.getDimenByValue(12);

        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{AppUtils.getDimenByValue(10), AppUtils.getDimenByValue(8)}, 0);
        superArcPaint.setPathEffect(dashPathEffect);

        // Width left for each horizontal run after removing the margin, the item radius, one arc
        // diameter and the stroke. For example 400 − 20 − 10 − 100 − 4 = 266 with screenWidth 400,
        // superRadius 20, itemRadius 10, centerRadius 50 and stroke 4.
        hitRadiusX = (screenWidth - superRadius) - itemRadius - centerRadius * 2 - itemStrokeWidth;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(AppUtils.getDimenByValue(14));
        textPaint.setTextAlign(Paint.Align.CENTER);

        pulsePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pulsePaint.setColor(context.getResources().getColor(R.color.super_scholar_color_super_breathing_bg));

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        // Both arrays have five slots, matching the fixed five-step loop in onDraw and the hit
        // test.
        itemStates = new int[5];
        itemCenters = new Point[5];

        // The animator repeats forever on a one-second cycle, but it is only configured here;
        // nothing in this class starts it.
        animator = ValueAnimator.ofFloat(0f, 1.0f).setDuration(1000);
        animator.addUpdateListener(this);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Adds a left-side arc whose bounding square has its top at startY. The square is inset by
     * itemRadius plus half the stroke so the stroke is not cut at the left edge.
     */
    public final void addArcAt(Path path, int startY, int startAngle, int sweepAngle) {
        int startX = itemRadius + itemStrokeWidth / 2;
        arcRect.set(startX, startY, startX + centerRadius * 2, startY + centerRadius * 2);
        path.addArc(arcRect, startAngle, sweepAngle);
    }

    /**
     * With moveTo true, a new subpath starts at the start point and runs to the stop point on both
     * paths. With false, the stop point is ignored and a line runs from each path's current point,
     * the end of the last arc, to the start point.
     */
    public final void addSegment(float startX, float startY, float stopX, float stopY, boolean moveTo) {
        if (moveTo) {
            itemPath.moveTo(startX, startY);
            itemPath.lineTo(stopX, stopY);
            superPath.moveTo(startX, startY);
            superPath.lineTo(stopX, stopY);
        } else {
            itemPath.lineTo(startX, startY);
            superPath.lineTo(startX, startY);
        }
    }

    /**
     * The square's right edge sits half a stroke and superRadius in from the screen edge; −90°
     * with a 180° sweep draws the right half, from top to bottom.
     */
    public final void addRightArc(Path path, int startY) {
        int startX = screenWidth - itemStrokeWidth / 2 - superRadius;
        arcRect.set(startX - centerRadius * 2, startY, startX, startY + centerRadius * 2);
        path.addArc(arcRect, -90, 180);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animatedFraction = (float) animation.getAnimatedValue();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null) {
            animator.addUpdateListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        itemPath.reset();
        superPath.reset();

        // The track goes: right arc over 0..2r, a line left at y = 2r, a left arc over 2r..4r, a
        // line back at 4r, a right arc over 4r..6r, a line left at 6r, and a quarter arc ending at
        // 7r. Here r is centerRadius.
        addRightArc(itemPath, 0);
        addRightArc(superPath, 0);
        // Each horizontal run starts at the right arc's centre x, which is its bottom point, and
        // extends hitRadiusX to the left.
        addSegment(screenWidth - superRadius - centerRadius - itemStrokeWidth / 2, centerRadius * 2, screenWidth - superRadius - centerRadius - itemStrokeWidth / 2 - hitRadiusX - 1, centerRadius * 2 - 1, true);
        addArcAt(itemPath, centerRadius * 2, -90, -180);
        addArcAt(superPath, centerRadius * 2, -90, -180);
        addSegment(screenWidth - superRadius - centerRadius - itemStrokeWidth / 2, centerRadius * 2 * 2, screenWidth - superRadius - centerRadius - itemStrokeWidth / 2 - hitRadiusX, centerRadius * 2 * 2, false);
        addRightArc(itemPath, centerRadius * 2 * 2);
        addRightArc(superPath, centerRadius * 2 * 2);
        addSegment(screenWidth - superRadius - centerRadius - itemStrokeWidth / 2, centerRadius * 2 * 3, screenWidth - superRadius - centerRadius - itemStrokeWidth / 2 - hitRadiusX - 1, centerRadius * 2 * 3 - 1, true);
        // A −90° sweep stops at the left arc's leftmost point, at y = 7r, which is the measured
        // height.
        addArcAt(itemPath, centerRadius * 2 * 3, -90, -90);
        addArcAt(superPath, centerRadius * 2 * 3, -90, -90);

        canvas.drawPath(itemPath, itemArcPaint);
        canvas.drawPath(superPath, superArcPaint);

        // The first badge centre is at y = 2r, and each next one is centerRadius lower, so the
        // five centres span 2r to 6r.
        final int startY = centerRadius * 2;
        Resources resources = ContextUtils.appContext.getResources();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline offset that centres the digit vertically on the badge centre.
        float yPos = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        for (int i = 0; i < 5; i++) {
            int offsetX = 0;
            // -1: 左侧, 1: 右侧, 0: 居中
            int flag = (int) Math.sin(i * Math.PI / 2d - Math.PI);
            if (flag == -1) {
                // A side badge moves by half a horizontal run plus one radius. With the numbers
                // above that is 266 / 2 + 50 = 183 px.
                offsetX = -(hitRadiusX / 2 + centerRadius);
            } else if (flag == 1) {
                offsetX = hitRadiusX / 2 + centerRadius;
            }
            // These stored centres are what onTouchEvent tests against.
            itemCenters[i] = new Point(screenWidth / 2 + offsetX, startY + centerRadius * i);

            Bitmap bitmap;
            if (itemStates[i] == 1) {   // 呼吸
                bitmap = AppUtils.getRoundLevelBadge(1);
                textPaint.setColor(resources.getColor(R.color.super_scholar_color_level_txt_status_white));
                // As the fraction goes from 0 to 1, alpha falls from 255 to 0 while the ring grows
                // from half the badge width minus 6 by up to pulseRadius. At 0.5, alpha is 127 and
                // the ring is 6 px wider than at 0.
                pulsePaint.setAlpha((int) (255 - 255 * animatedFraction));
                canvas.drawCircle(screenWidth / 2 + offsetX, startY + centerRadius * i, (bitmap.getWidth() >> 1) - 6 + pulseRadius * animatedFraction, pulsePaint);
            } else if (itemStates[i] == 2) {  // 已完成
                bitmap = AppUtils.getRoundLevelBadge(2);
                textPaint.setColor(resources.getColor(R.color.super_scholar_color_level_txt_status_yellow));
            } else {  // 未完成
                bitmap = AppUtils.getRoundLevelBadge(0);
                textPaint.setColor(resources.getColor(R.color.super_scholar_color_level_txt_status_white));
            }
            // Overwritten for each badge, so the last badge drawn sets the half size used for
            // every hit box.
            iconHalfSize = bitmap.getWidth() / 2;
            canvas.drawBitmap(bitmap, screenWidth / 2 - bitmap.getWidth() / 2 + offsetX, startY + centerRadius * i - bitmap.getHeight() / 2, bitmapPaint);

            canvas.drawText(String.valueOf(i + 1), screenWidth / 2 + offsetX, startY + centerRadius * i + yPos, textPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(screenWidth, centerRadius * 7);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN makes this view receive the rest of the gesture, including UP.
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                float touchX = event.getX();
                float touchY = event.getY();

                int index = -1;
                if (itemCenters != null && itemCenters.length != 0) {
                    for (int i = 0; i < itemCenters.length; i++) {
                        if (itemCenters[i] != null) {
                            // The hit box is a square of side 2 × iconHalfSize around each centre,
                            // with edges excluded; the first match in index order wins.
                            int hitMinX = itemCenters[i].x - iconHalfSize;
                            int hitMaxX = itemCenters[i].x + iconHalfSize;
                            int hitMinY = itemCenters[i].y - iconHalfSize;
                            int hitMaxY = itemCenters[i].y + iconHalfSize;
                            if (touchX > hitMinX && touchX < hitMaxX && touchY > hitMinY && touchY < hitMaxY) {
                                index = i;
                                break;
                            }
                        }
                    }
                }
                // The index bound keeps the itemStates lookup in range.
                if (itemClickListener != null && index != -1 && index <= itemStates.length - 1) {
                    itemClickListener.onPositionChanged(index, itemStates[index]);
                }
                break;
        }
        // MOVE and UP still reach the base View handling after the custom check.
        return super.onTouchEvent(event);
    }

    public void setItemClickListener(OnPositionChangedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
