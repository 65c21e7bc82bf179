/*
 * Turns vertical drags at the ends of the inner ScrollView into swipes between news items.
 * onInterceptTouchEvent takes over the gesture in two cases: the ScrollView at child index 1 is at
 * its bottom and the finger moves up past the touch slop, or it is at its top and the finger moves
 * down. onTouchEvent then moves the bound views by a damped offset while dragging. On release past
 * 120, it tells the NewsActivity behind the move listener to show the next or previous item,
 * wrapping at both ends. The listener must be a NewsMoveListener.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.miroria.wearkid.ui.home.news.NewsActivity;

import app.ui.binding.AutoSplitBaseBinding;
import app.text.AppUtils;
import app.news.ui.NewsAutoScrollTask;
import app.news.ui.NewsMoveListener;

public class MoveLinearLayout extends LinearLayout {
    public boolean canMove = true;
    public float touchDownY = 0;//手指按下Y值
    public float touchDeltaY = 0; // 手指移动偏移值
    /**
     * Field initializers run after the superclass constructor, so getContext is already set here.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();//系统能识别的最小滑动距离
    /**
     * Distances are in pixels, like MotionEvent coordinates.
     */
    public float maxMoveDistance = 120;//最大滑动距离
    public OnMoveListener moveListener;

    public MoveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否可以移动布局
     *
     * @param canMove
     */
    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public interface OnMoveListener {
    }

    // 设置上下滑动监听
    public void setOnMoveListener(OnMoveListener listener) {
        this.moveListener = listener;
    }

    public ScrollView getScrollView() {
        // The second child must be a ScrollView, or the cast throws.
        return (ScrollView) getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canMove) return super.onInterceptTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press point is recorded here as well because, when a child consumes
                // ACTION_DOWN, onTouchEvent sees the gesture only after interception.
                touchDownY = event.getY();//记录按下的坐标
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaX = event.getY() - touchDownY;
                // Intercepts an upward drag at the bottom or a downward drag at the top; once this
                // returns true, the rest of the gesture goes to onTouchEvent.
                if (getScrollView() != null && !getScrollView().canScrollVertically(1)//到底啦！
                        && (deltaX <= -touchSlop)) {
                    // 满足上拉
                    return true;
                }
                //滚动到顶部了~~~~，满足下拉
                return getScrollView() != null && !getScrollView().canScrollVertically(-1)
                        && (deltaX >= touchSlop);
            case MotionEvent.ACTION_CANCEL:
                return false;
            case MotionEvent.ACTION_UP:
                return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    // 超过最大滑动距离后按0.2倍阻尼计算，结果取负值
    public final float applyDamping(float delta) {
        // Within 120 the delta comes back unchanged, sign included. Beyond 120 the magnitude is
        // damped and the result is always negative: 170 and -170 both give -(50 * 0.2 + 120) =
        // -130.
        float adjustedDelta = Math.abs(delta);
        if (adjustedDelta > maxMoveDistance) {
            return -((adjustedDelta - maxMoveDistance) * 0.2F + maxMoveDistance);
        }
        return delta;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();//记录按下的坐标
                touchDeltaY = 0;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.moveListener != null) {
                    float adjustedDelta = applyDamping(touchDeltaY);
                    // A delta of 0 or less is an upward drag, mapped to direction 1 (next item); a
                    // downward drag maps to -1 (previous item).
                    int direction = touchDeltaY > 0 ? -1 : 1;
                    NewsMoveListener listener = (NewsMoveListener) this.moveListener;
                    // With no news, only the translations are reset.
                    if (AppUtils.isEmpty(listener.activity.newsList)) {
                        ((AutoSplitBaseBinding) listener.activity.binding).scrollView.setTranslationY(0.0F);
                        ((AutoSplitBaseBinding) listener.activity.binding).authorText.setTranslationY(0.0F);
                        ((AutoSplitBaseBinding) listener.activity.binding).contentIndexText.setTranslationY(0.0F);
                    } else {
                        // Because damping keeps magnitudes at 120 or more, this passes exactly
                        // when the drag reached 120 in either direction.
                        if (Math.abs(adjustedDelta) >= 120.0F) {
                            if (direction == 1) {
                                // 切到下一条，末尾时回到第一条
                                int size = listener.activity.newsList.size();
                                NewsActivity activity = listener.activity;
                                int nextIndex = activity.newsIndex + 1;
                                // For example, five items at index 4 give nextIndex 5, which
                                // equals size, so the index wraps to 0.
                                if (size == nextIndex) {
                                    activity.newsIndex = 0;
                                } else {
                                    activity.newsIndex = nextIndex;
                                }
                            } else {
                                // 切到上一条，开头时跳到最后一条
                                NewsActivity activity = listener.activity;
                                int index = activity.newsIndex;
                                if (index == 0) {
                                    activity.newsIndex = activity.newsList.size() - 1;
                                } else {
                                    activity.newsIndex = index - 1;
                                }
                            }
                            // After switching, the new item is shown, its auto-scroll task is
                            // posted 300 ms later and the ScrollView returns to the top.
                            NewsActivity activity = listener.activity;
                            activity.showCurrentNews();
                            ((AutoSplitBaseBinding) activity.binding).authorText.postDelayed(new NewsAutoScrollTask(activity), 300L);
                            ((AutoSplitBaseBinding) listener.activity.binding).scrollView.scrollTo(0, 0);
                        }
                        ((AutoSplitBaseBinding) listener.activity.binding).scrollView.setTranslationY(0.0F);
                        ((AutoSplitBaseBinding) listener.activity.binding).authorText.setTranslationY(0.0F);
                        ((AutoSplitBaseBinding) listener.activity.binding).contentIndexText.setTranslationY(0.0F);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchDeltaY = event.getY() - touchDownY;
                if (this.moveListener != null) {
                    float adjustedDelta = applyDamping(touchDeltaY);
                    int direction = touchDeltaY > 0 ? -1 : 1;
                    NewsMoveListener listener = (NewsMoveListener) this.moveListener;
                    // On an upward drag, scrollView and authorText follow the finger up and the
                    // event is consumed at once.
                    if (direction == 1 && adjustedDelta < 0.0F) {
                        ((AutoSplitBaseBinding) listener.activity.binding).scrollView.setTranslationY(adjustedDelta);
                        ((AutoSplitBaseBinding) listener.activity.binding).authorText.setTranslationY(adjustedDelta);
                        return true;
                    }
                    // A downward drag yields a negative value only past 120, so the pull-down
                    // shift appears only after that distance. It then moves scrollView and
                    // contentIndexText down by the damped amount; for example, delta 170 gives
                    // 130.
                    if (direction == -1 && adjustedDelta < 0.0F) {
                        ScrollView scrollView = ((AutoSplitBaseBinding) listener.activity.binding).scrollView;
                        float translation = -adjustedDelta;
                        scrollView.setTranslationY(translation);
                        ((AutoSplitBaseBinding) listener.activity.binding).contentIndexText.setTranslationY(translation);
                    }
                }
                break;
        }
        // Always consumes the event, so the rest of the gesture keeps coming here.
        return true;
    }
}
