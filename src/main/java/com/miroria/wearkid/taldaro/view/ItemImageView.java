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
                // DOWN is consumed so the UP that triggers the click reaches this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Fires on any UP with no bounds check, even if the finger slid off the view;
                // super then handles the event as well.
                if (clickListener != null) {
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
