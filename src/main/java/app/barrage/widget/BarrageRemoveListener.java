/*
 * Ends a barrage bubble's view Animation. The animation leaves the container's animations
 * collection, the bubble view is removed, and its BubbleTag is freed for reuse. The top margin the
 * bubble was laid out at is then removed from the container's topMargins; the start and repeat
 * callbacks do nothing.
 */
package app.barrage.widget;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.miroria.wearkid.ui.widget.BarrageView;

public class BarrageRemoveListener implements Animation.AnimationListener {

    public final BarrageView container;
    public final View view;

    public BarrageRemoveListener(BarrageView container, View view) {
        this.container = container;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * The view's tag must be a BarrageView.BubbleTag, or the cast below throws.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        container.animations.remove(animation);
        container.removeView(view);
        ((BarrageView.BubbleTag) view.getTag()).inUse = false;
        // 清除上次弹幕所占的高度信息
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Without layout params there is no recorded margin to release.
        if (layoutParams != null) {
            Integer topMargin = layoutParams.topMargin;
            container.topMargins.remove(topMargin);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
