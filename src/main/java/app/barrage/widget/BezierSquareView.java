/*
 * Custom view that fills a square with rounded, Bézier-drawn corners using a top-to-bottom
 * gradient, centres a bitmap icon in that square, and draws a caption centred along the bottom
 * edge. Colours, icon, text and text size come from styled attributes in the constructor.
 * onSizeChanged then records the size, builds the gradient shader for the current height and
 * caches the text's bottom metric, all of which onDraw relies on.
 */
package app.barrage.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.miroria.wearkid.pro.R;

import java.util.regex.Pattern;

public class BezierSquareView extends View {
    public Paint gradientPaint;
    public Paint textPaint;
    public Paint iconPaint;
    public Path bezierPath;
    public int width;
    public int height;

    /**
     * Start and end colour both fall back to this when their attributes are absent, giving a flat
     * fill.
     */
    public int defaultColor = Color.parseColor("#FFFF9E53");
    public final Pattern latinPattern = Pattern.compile("[a-zA-Z]");

    public BitmapDrawable icon;
    public int startColor;
    public int endColor;

    public int textSize;
    public String text = "";
    public int textColor;
    public float textBottom;

    /**
     * Static, so the width of one wide glyph is measured once and shared by every instance
     * whatever its text size; zero means not yet measured.
     */
    public static float charWidth;

    public BezierSquareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BezierSquareView, defStyleAttr, 0);
        // The icon attribute must resolve to a BitmapDrawable for this cast to succeed.
        icon = (BitmapDrawable) typedArray.getDrawable(R.styleable.BezierSquareView_bsv_drawableId);
        text = typedArray.getString(R.styleable.BezierSquareView_android_text);
        textSize = typedArray.getDimensionPixelSize(R.styleable.BezierSquareView_android_textSize, 11);
        textColor = typedArray.getColor(R.styleable.BezierSquareView_android_textColor, Color.parseColor("#636363"));
        startColor = typedArray.getColor(R.styleable.BezierSquareView_bsv_startColor, defaultColor);
        endColor = typedArray.getColor(R.styleable.BezierSquareView_bsv_endColor, defaultColor);
        typedArray.getDimensionPixelSize(R.styleable.BezierSquareView_bsv_textPadding, 7);
        typedArray.recycle();

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bezierPath = new Path();

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        bezierPath.reset();
        // The shape uses width on both axes, so it is a width-by-width square at the top of the
        // view. For width 160 the terms are 80, 10 and 150: the path starts at (0,80) and curves
        // to (80,0) with controls (0,10) and (10,0), and the other three curves round their
        // corners the same way back to (0,80).
        bezierPath.moveTo(0, width >> 1);
        bezierPath.cubicTo(0, width >> 4, width >> 4, 0, width >> 1, 0);
        bezierPath.cubicTo(width * 15 >> 4, 0, width, width >> 4, width, width >> 1);
        bezierPath.cubicTo(width, width * 15 >> 4, width * 15 >> 4, width, width >> 1, width);
        bezierPath.cubicTo(width >> 4, width, 0, width * 15 >> 4, 0, width >> 1);
        canvas.drawPath(bezierPath, gradientPaint);

        Bitmap bitmap = this.icon.getBitmap();
        if (bitmap != null) {
            // Centres the icon in that square, e.g. a 48 px bitmap in width 160 is drawn at
            // (56,56).
            canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) >> 1, (width - bitmap.getHeight()) >> 1, iconPaint);
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        float textWidth;
        // Text without Latin letters is sized as its length times the cached glyph width instead
        // of being measured; e.g. 4 characters at 11 px give 44, so x = 80 - 22 = 58 for width
        // 160.
        if (!latinPattern.matcher(text).find()) {
            if (Math.abs(charWidth) < 0.001) {
                charWidth = textPaint.measureText("我");
            }
            textWidth = text.length() * charWidth;
            canvas.drawText(text, (width >> 1) - textWidth / 2, height - textBottom, textPaint);
        } else {
            textWidth = textPaint.measureText(text);
            canvas.drawText(text, (width >> 1) - textWidth / 2, height - textBottom, textPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        int colors[] = new int[2];
        colors[0] = startColor;
        colors[1] = endColor;
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, h, colors, null, Shader.TileMode.CLAMP);
        gradientPaint.setShader(linearGradient);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Drawing the baseline at height minus the font's bottom metric keeps descenders inside
        // the view.
        textBottom = fm.bottom;
    }

    /**
     * Null or empty text is ignored, so the current caption stays.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.text = text;
        invalidate();
    }
}
