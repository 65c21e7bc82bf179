/*
 * Paints the wheel itself instead of using child views. The height is split into three rows, and
 * onDraw draws five labels around the middle, shifted by offset. GestureDetector turns drags into
 * scrollByPixels calls and flings into a Scroller run that computeScroll replays frame by frame.
 * Each half row crossed steps value through setValueInternal, which clamps it and notifies the
 * listener. The range setters keep minValue <= maxValue, which wrap relies on for a nonzero count.
 */
package com.miroria.wearkid.ui.widget.numberpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical number wheel: the selected value in the middle, its neighbours above and below. Drag
 * or fling to change it; the wheel wraps around from max to min.
 */
public class NumberPicker extends LinearLayout {

    /**
     * Turns a value into its label when no displayedValues entry covers it.
     */
    public interface Formatter {
        String format(int value);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    /** Same listener under the name some screens use. */
    public interface OnValueChangedListener extends OnValueChangeListener {
    }

    public int minValue = 1;
    public int maxValue = 1;
    public int value = 1;
    /**
     * Labels are indexed from minValue, so entry 0 belongs to minValue; values past the array's
     * end fall back to the formatter or plain digits.
     */
    public String[] displayedValues;
    public Formatter formatter;
    public OnValueChangeListener listener;

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint();
    public int textColor = Color.GRAY;
    public int selectedTextColor = Color.WHITE;
    public float textSize;
    public float selectedTextSize;
    public Typeface typeface = Typeface.DEFAULT;
    public Typeface selectedTypeface = Typeface.DEFAULT;
    public int dividerColor = Color.TRANSPARENT;
    /**
     * When true, rows other than the middle one get an alpha that drops with distance from the
     * centre.
     */
    public boolean fadingEdgeEnabled = true;

    /** Scroll offset in pixels within the current item, -itemHeight..itemHeight. */
    public float offset;
    /**
     * Drives flings; its y position is consumed as deltas against lastScrollerY.
     */
    public final Scroller scroller;
    public final GestureDetector gestureDetector;
    public int lastScrollerY;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default, and the wheel is painted entirely there.
        setWillNotDraw(false);
        setOrientation(VERTICAL);
        // scaledDensity follows the user's font size setting, so 15 and 22 act as sp.
        float density = getResources().getDisplayMetrics().scaledDensity;
        textSize = 15 * density;
        selectedTextSize = 22 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling so the finger takes over the wheel where it
                // is.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // onScroll's distance is the previous position minus the current one, so negating
                // it makes a downward drag a positive offset.
                scrollByPixels(-dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The fling starts at y 0, and computeScroll feeds each frame's change from
                // lastScrollerY into scrollByPixels. Travel is capped at four view heights, twelve
                // rows, either way.
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, (int) vy, 0, 0, -getHeight() * 4, getHeight() * 4);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    /**
     * Clears the range, value, offset and labels; formatter, listener and style settings stay.
     */
    public void reset() {
        displayedValues = null;
        minValue = 1;
        maxValue = 1;
        value = 1;
        offset = 0;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Raising min above max drags max along, so the range never empties; value is then clamped
        // without notifying.
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        setValueInternal(value, false);
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // Lowering max below min drags min down with it, keeping at least one value.
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        setValueInternal(value, false);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /**
     * Programmatic changes are clamped but never reach the listener; only scrolling notifies.
     */
    public void setValue(int value) {
        setValueInternal(value, false);
    }

    public int getValue() {
        return value;
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setFadingEdgeEnabled(boolean enabled) {
        this.fadingEdgeEnabled = enabled;
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        invalidate();
    }

    public void setTextSize(float size) {
        this.textSize = size;
        invalidate();
    }

    public void setSelectedTextSize(float size) {
        this.selectedTextSize = size;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setSelectedTypeface(Typeface typeface) {
        this.selectedTypeface = typeface;
        invalidate();
    }

    public Typeface getSelectedTypeface() {
        return selectedTypeface;
    }

    /**
     * With range 1..12, setValueInternal(20, true) stores 12 and reports the change only if the
     * old value was not already 12.
     */
    public void setValueInternal(int newValue, boolean notify) {
        int clamped = Math.max(minValue, Math.min(maxValue, newValue));
        int old = value;
        value = clamped;
        invalidate();
        if (notify && old != clamped && listener != null) {
            listener.onValueChange(this, old, clamped);
        }
    }

    /** The value i steps away from v, wrapping around the range. */
    public int wrap(int v) {
        // Maps any integer into the range modulo its size; with 1..12, 13 becomes 1 and 0 becomes
        // 12. The second modulo undoes Java's negative remainder.
        int count = maxValue - minValue + 1;
        return minValue + ((v - minValue) % count + count) % count;
    }

    public String label(int v) {
        if (displayedValues != null && v - minValue >= 0 && v - minValue < displayedValues.length) {
            return displayedValues[v - minValue];
        }
        return formatter != null ? formatter.format(v) : String.valueOf(v);
    }

    public float itemHeight() {
        return getHeight() / 3f;
    }

    public void scrollByPixels(float dy) {
        float h = itemHeight();
        // Before layout the height is 0, and with zero-sized rows the loops below would never
        // reduce the offset.
        if (h <= 0) {
            return;
        }
        offset += dy;
        // Each full item of movement steps the value; dragging down shows smaller values.
        while (offset > h / 2) {
            // With 100 px rows, a 260 px jump steps down three times (260, 160, 60) and leaves
            // -40.
            offset -= h;
            setValueInternal(wrap(value - 1), true);
        }
        while (offset < -h / 2) {
            offset += h;
            setValueInternal(wrap(value + 1), true);
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While enabled, every gesture is taken from children and handled by onTouchEvent.
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A release with no fling running snaps the partly scrolled row back to centre; after a
        // fling, computeScroll does this when the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            offset = 0;
            invalidate();
        }
        return handled || true;
    }

    @Override
    public void computeScroll() {
        // Runs once per frame while a fling is active; each frame posts the next until the
        // Scroller finishes.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollByPixels(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                // The wheel ends on a whole row, dropping any leftover sub-row offset.
                offset = 0;
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        if (h <= 0 || maxValue < minValue) {
            return;
        }
        float cx = getWidth() / 2f;
        // Rows -2..2 are drawn so labels sliding in from past the edges show during a scroll.
        for (int i = -2; i <= 2; i++) {
            float centerY = getHeight() / 2f + i * h + offset;
            boolean selected = i == 0;
            // setColor also sets alpha, which resets any fade left from the previous row.
            textPaint.setColor(selected ? selectedTextColor : textColor);
            textPaint.setTextSize(selected ? selectedTextSize : textSize);
            textPaint.setTypeface(selected ? selectedTypeface : typeface);
            if (fadingEdgeEnabled && !selected) {
                // Alpha falls by 110 per row of distance: one row away gives 145, two rows give
                // 35.
                textPaint.setAlpha(Math.max(0, 255 - (int) (Math.abs(centerY - getHeight() / 2f) / h * 110)));
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the text's vertical middle on centerY.
            canvas.drawText(label(wrap(value + i)), cx, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
        }
        // Fully transparent dividers, the default, are skipped.
        if (Color.alpha(dividerColor) != 0) {
            dividerPaint.setColor(dividerColor);
            // Two 2 px bars mark the top and bottom edges of the middle row.
            canvas.drawRect(0, getHeight() / 2f - h / 2f, getWidth(), getHeight() / 2f - h / 2f + 2, dividerPaint);
            canvas.drawRect(0, getHeight() / 2f + h / 2f - 2, getWidth(), getHeight() / 2f + h / 2f, dividerPaint);
        }
    }
}
