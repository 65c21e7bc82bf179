package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import d.b.p.m_2;

public class PlayerLoadingView extends m_2 {


    public PlayerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerLoadingView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public Animation animation;

    /**
     * Cancel and drop any animation on detach. The caller must set a new one before the view is
     * reused.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }
}
