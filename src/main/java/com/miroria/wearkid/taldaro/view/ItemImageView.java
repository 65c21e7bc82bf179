/*
 * An image view that calls its own stored click listener when a press is released inside its
 * bounds. It claims the press on DOWN so it also receives the later events.
 */
package com.miroria.wearkid.taldaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ItemImageView extends ImageView {

    public OnClickListener clickListener;

    public ItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true here is what makes the later UP arrive at this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Fires only when the UP lands inside the view's bounds;
                // super then handles the event as well.
                if (clickListener != null
                        && event.getX() >= 0 && event.getX() < getWidth()
                        && event.getY() >= 0 && event.getY() < getHeight()) {
                    clickListener.onClick(this);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setItemClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
