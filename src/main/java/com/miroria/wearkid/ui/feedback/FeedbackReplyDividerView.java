/*
 * Draws one dashed horizontal line along the top edge of the view, using a 2-pixel stroke in the
 * color_80FFFFFF color resource.
 */
package com.miroria.wearkid.ui.feedback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.miroria.wearkid.pro.R;

public class FeedbackReplyDividerView extends View {

    public final Paint paint;
    public final Path path;
    public final PathEffect dashEffect;

    /**
     * This two-argument constructor is the only one, so the view is built from layout XML or with
     * an explicit AttributeSet. The paint, path and dash effect are made once here and reused on
     * every draw.
     */
    public FeedbackReplyDividerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(context, R.color.color_80FFFFFF));
        paint.setStrokeWidth(2);
        // The intervals alternate between drawn and skipped lengths: 5 pixels on, 5 off, repeating
        // from phase 0.
        dashEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Resetting the reused path stops segments from piling up across draws and picks up the
        // current width. For example, a view 300 pixels wide gets a line from x 0 to x 300 at y 0.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);

        paint.setPathEffect(dashEffect);
        canvas.drawPath(path, paint);
    }
}
