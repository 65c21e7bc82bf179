/*
 * Image view that owns a SwingAnimator built from a default builder on itself. The animator is
 * released when the view is detached from the window.
 */
package com.miroria.wearkid.ui.widget.rotate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.module.main.widget.anim.swing.SwingAnimator;

public class NewTagView extends AppCompatImageView {

    public final SwingAnimator helper;

    public NewTagView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        SwingAnimator.Builder builder = new SwingAnimator.Builder(this);
        helper = new SwingAnimator(builder, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        helper.release();
    }
}
