package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose fling speed is scaled down, so one swipe moves fewer items.
 */
public class FlingVelocityRecyclerView extends RecyclerView {

    public float velocityFactor = 0.5f;

    public FlingVelocityRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * velocityFactor), (int) (velocityY * velocityFactor));
    }
}
