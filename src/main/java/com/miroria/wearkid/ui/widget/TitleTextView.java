/*
 * Gives every instance one fixed title look at construction: white, centred, single-line text that
 * ends in an ellipsis.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.text.AppUtils;

/**
 * 默认样式TextView
 */
public class TitleTextView extends AppCompatTextView {
    
    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    /**
     * Runs after the superclass has applied XML attributes, so these values replace any padding,
     * size, colour or gravity set in the layout; final keeps subclasses from overriding it.
     */
    public final void initStyle() {
        setPadding(0, AppUtils.getDimenByValue(16), 0, AppUtils.getDimenByValue(10));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimenByValue(13));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
