/*
 * Lowers the view's alpha to pressedAlpha while it is pressed and restores full opacity otherwise.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that dims while pressed, as click feedback.
 */
public class ClickEffectImageView extends AppCompatImageView {

    public float pressedAlpha = 0.6f;

    public ClickEffectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickEffectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Every change of pressed state sets alpha to either pressedAlpha or 1, so an alpha set
        // elsewhere on this view is replaced on the next touch.
        super.setPressed(pressed);
        // Only clickable views show the effect.
        setAlpha(pressed && isClickable() ? pressedAlpha : 1f);
    }
}
