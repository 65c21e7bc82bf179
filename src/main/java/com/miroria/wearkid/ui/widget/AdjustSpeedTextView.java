/*
 * Shows a playback speed as text, drawing the 1x and 2x labels at a larger size than every other
 * speed.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.text.AppUtils;

/**
 * 修改播放速度文本，2x或1x 文本字号大于其他数字
 */
public class AdjustSpeedTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Pixel text sizes for the two cases, each computed once when the class loads through
     * AppUtils.getDimenByValue.
     */
    public static final int normalSpeedSize = AppUtils.getDimenByValue(15.0F);
    public static final int otherSpeedSize = AppUtils.getDimenByValue(12.0F);

    public AdjustSpeedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public AdjustSpeedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getNormalSpeedTextSize() {
        return normalSpeedSize;
    }

    private int getOtherSpeedTextSize() {
        return otherSpeedSize;
    }

    /**
     * Picks the label from the float's string form. String.valueOf(1.0f) is "1.0" and becomes
     * "1X", and 2.0f becomes "2X", both at the larger size. Any other value, such as 1.5f, keeps
     * its raw text "1.5" at the smaller size.
     */
    public void updateSpeedText(float speed) {
        String speedText = String.valueOf(speed);
        if ("1.0".equals(speedText)) {
            // COMPLEX_UNIT_PX is used because the stored sizes are already pixels; the default
            // unit would scale them again as sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getNormalSpeedTextSize());
            speedText = "1X";
        } else if ("2.0".equals(speedText)) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getNormalSpeedTextSize());
            speedText = "2X";
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getOtherSpeedTextSize());
        }
        setText(speedText);
    }

}
