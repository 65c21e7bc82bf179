/*
 * Draws levelCount badges in a row from the left, with itemSpacing between them. Badges up to
 * currentLevel use the unlocked image and the rest use the locked one. The caller sets both
 * counts.
 */
package com.miroria.wearkid.taldaro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.text.AppUtils;

/**
 * 功能: 徽章绘制
 */
public class TaldaRoLevelView extends View {

    public final Paint paint;

    public int currentLevel;  // 达到的关卡
    public int levelCount;    // 关卡总数

    /**
     * Computed once, when the class loads.
     */
    public static final int itemSpacing = AppUtils.getDimenByValue(1);

    public TaldaRoLevelView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int startX = 0;
        for (int i = 0; i < levelCount; i++) {
            Bitmap bitmap;
            // A currentLevel of 0 gives the same image as the else branch. For example,
            // currentLevel 2 with levelCount 4 gives 100, 100, 200, 200.
            if (currentLevel == 0) {  // 尚未闯关,处于不可用状态
                bitmap = AppUtils.getTaldaRoBadge(200);
            } else if (currentLevel >= i + 1) {  // 已解锁徽章
                bitmap = AppUtils.getTaldaRoBadge(100);
            } else {
                bitmap = AppUtils.getTaldaRoBadge(200);
            }
            // A null bitmap is skipped and does not move the x position, so the next badge takes
            // its place.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, startX, 0, paint);
                startX += bitmap.getWidth() + itemSpacing;
            }
        }
    }
}
