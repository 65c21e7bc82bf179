/*
 * Draws one dashed arc segment in the strip above the level path. Both of the base view's paths
 * get the same arc each frame. The plain paint is drawn first and the dashed paint over it. The
 * view is only tall enough to show the part of the arc that lies below its top edge.
 */
package com.miroria.wearkid.taldaro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import f.j.b.o.arc.ThemeArcView;
import app.text.AppUtils;

/**
 * 功能: 弧形虚线背景绘制
 */
public class GameThemeHeadView extends ThemeArcView {

    public RectF arcRect;

    public GameThemeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{AppUtils.getDimenByValue(11), AppUtils.getDimenByValue(6)}, 0);
        superArcPaint.setPathEffect(dashPathEffect);
        arcRect = new RectF();
    }

    public final void addArc(Path itemPath) {
        int startX = itemRadius + itemStrokeWidth / 2;
        // The box is centred on y = 0, so the circle's centre sits on the view's top edge and
        // anything above it is clipped.
        arcRect.set(startX, -centerRadius, startX + centerRadius * 2, centerRadius);
        // Angles run clockwise from three o'clock, so 120° to 190° covers the lower left of the
        // circle and rises just past its leftmost point.
        itemPath.addArc(arcRect, 120, 70);
    }

    @Override
    public void onDraw(Canvas canvas) {
        itemPath.reset();
        superPath.reset();

        addArc(itemPath);
        addArc(superPath);

        canvas.drawPath(itemPath, itemArcPaint);
        canvas.drawPath(superPath, superArcPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At 120° the arc is about 0.87 × centerRadius below the top, so a height of 0.94 ×
        // centerRadius keeps that lowest end inside the view.
        setMeasuredDimension(screenWidth, (int) (centerRadius * 0.94));  // 微调
    }
}
