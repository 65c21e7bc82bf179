/*
 * Draws a rounded background strip behind the text, then lets the normal text drawing paint over
 * it. The strip starts at the baseline, is BACKGROUND_EXTRA_HEIGHT tall and is as wide as the
 * current text's measured bounds. It is recomputed on every draw, so a text change needs no extra
 * call.
 */
package com.miroria.wearkid.ui.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.text.AppUtils;

import com.miroria.wearkid.pro.R;

public class LibraryAlbumListHeaderTextView extends AppCompatTextView {

    public static final int CORNER_RADIUS = AppUtils.getDimenByValue(4.0f);

    public static final int BACKGROUND_EXTRA_HEIGHT = AppUtils.getDimenByValue(3.0f);

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Rect textBounds = new Rect();

    public final RectF backgroundRect = new RectF();

    public LibraryAlbumListHeaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFF2CE));
    }

    @Override
    public void onDraw(Canvas canvas) {

        String message = getText().toString();
        TextPaint textPaint = getPaint();
        textPaint.getTextBounds(message, 0, message.length(), textBounds);
        // The width is right minus left of the text bounds, but the strip always starts at x 0.
        // For example, bounds from 2 to 82 give a strip from 0 to 80.
        backgroundRect.set(0.0f, getBaseline(), textBounds.right - textBounds.left, getBaseline() + BACKGROUND_EXTRA_HEIGHT);
        canvas.drawRoundRect(backgroundRect, CORNER_RADIUS, CORNER_RADIUS, backgroundPaint);

        super.onDraw(canvas);
    }
}
