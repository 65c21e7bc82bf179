/*
 * Root ConstraintLayout for competition screens; its constructor immediately paints one fixed
 * opaque background color, so every layout using it shares the same backdrop.
 */
package com.miroria.wearkid.competition.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CompetitionRootLayout extends ConstraintLayout {

    public CompetitionRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initBackground();
    }

    /**
     * Called from the constructor, so the color is set as soon as the view is inflated.
     */
    public final void initBackground() {
        int color;
        color = Color.parseColor("#FF5E74EA");
        setBackgroundColor(color);
    }
}
