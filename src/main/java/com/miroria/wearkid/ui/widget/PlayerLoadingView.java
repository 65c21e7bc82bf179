/*
 * An image view that holds an optional Animation, which it cancels and clears when the view is
 * detached from its window.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;

public class PlayerLoadingView extends AppCompatImageView {


    public PlayerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerLoadingView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public Animation animation;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is null after a detach, so it must be set again before the next detach can
        // cancel anything.
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }
}
