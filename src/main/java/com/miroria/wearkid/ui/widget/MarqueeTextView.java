/*
 * Single-line text view that scrolls overflowing text as a marquee without needing real focus,
 * with an optional horizontal fading edge.
 */
package com.miroria.wearkid.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.miroria.wearkid.pro.R;

/**
 * 用于支持跑马灯效果文字显示
 */
public class MarqueeTextView extends AppCompatTextView {
    public int marqueeOffset;
    public boolean fadingEdgeEnabled;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);

        // Marquee defaults on; with no attributes the fading edge stays off, since
        // fadingEdgeEnabled starts false.
        boolean enableMarquee = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
            enableMarquee = a.getBoolean(R.styleable.MarqueeTextView_enable_marquee, true);
            fadingEdgeEnabled = a.getBoolean(R.styleable.MarqueeTextView_enable_fading_edge, false);
            a.recycle();
        }
        if (enableMarquee) {
            setFadingEdgeEnable(true);
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    }

    private void setFadingEdgeEnable(boolean enable) {
        // The fading edge changes only when the enable_fading_edge attribute was true; otherwise
        // this does nothing.
        if (fadingEdgeEnabled) {
            setHorizontalFadingEdgeEnabled(enable);
        }
    }

    public void setMarqueeEnabled(boolean enabled) {
        if (enabled) {
           setFadingEdgeEnable(true);
           setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
           setFadingEdgeEnable(false);
           // Disabling falls back to an ellipsis at the end of the single line.
           setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Left empty with the lint check suppressed, so focus changes skip TextView's own focus
     * handling.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    @Override
    public boolean isFocused() {
        // fake focus always, then marquee works
        return true;
    }
}
