/*
 * Marks the child at the selected index as selected and every other child as not, and selects the
 * first child after inflation if nothing has been selected yet.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of home tab indicators: the child at the selected page is marked selected.
 */
public class HomeTabIndicatorLayout extends LinearLayout {

    public int selectedPosition = -1;

    public HomeTabIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside 0 to childCount - 1 leaves every child unselected.
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // selectedPosition stays -1 until selectTab runs, so a selection made before this point is
        // kept.
        if (selectedPosition < 0 && getChildCount() > 0) {
            selectTab(0);
        }
    }
}
