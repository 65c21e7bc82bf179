package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Container of the home list's floating "recently played" bar; it takes the touches on it so the
 * list below does not scroll.
 */
public class HomeFloatRecentPlayBgLayout extends ConstraintLayout {

    public HomeFloatRecentPlayBgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
