/*
 * A ViewPager that shares horizontal drags with a swipe-back parent, can turn drag paging off, and
 * keeps logged-out users away from page 1. dispatchTouchEvent decides for each event whether the
 * parent may intercept, using lastTouchX from the last down event. onInterceptTouchEvent and
 * onTouchEvent respect enableSwipe and treat any exception from ViewPager as an unhandled event.
 * setCurrentItem checks the interceptor and, for page 1 without a login, redirects to the login
 * screen instead of paging.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.miroria.wearkid.ui.daily.DailyRankActivity;
import com.miroria.wearkid.ui.login.LoginActivity;

import app.business.UserSession;
import app.ui.binding.SkinPagerBinding;
import page.track.PageTracker;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class SwipeInterceptViewPager extends ViewPager {

    /**
     * This interface has no methods. Any instance passed in must be a
     * DailyRankActivity.ItemInterceptor, because setCurrentItem casts to it.
     */
    public interface CurrentItemInterceptor {
    }

    public boolean enableSwipe = true;
    public CurrentItemInterceptor currentItemInterceptor;

    public SwipeInterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Set only on ACTION_DOWN, so dx measures the whole drag since the finger went down.
     */
    public float lastTouchX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When swipe-back is globally off, the pager makes no disallow requests and dispatches
        // normally.
        if (!SwipeBackActivity.isEnableSwipeBack()) {
            return super.dispatchTouchEvent(ev);
        }
        try {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    int currentIndex = getCurrentItem();
                    // Example: a down at x=100 and a move to x=160 give dx=60 on page 0, so the
                    // parent may intercept for swipe-back. At x=140 (dx=40), or on any page other
                    // than 0, the parent stays blocked.
                    float dx = ev.getX() - lastTouchX;
                    if (dx > 50 && currentIndex == 0) {//首页向右滑动，交由父布局处理侧滑返回
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = ev.getX();
                    // The parent is blocked from the start of each gesture until a move shows a
                    // rightward drag on the first page.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when dispatch threw an exception, and the event is then reported as
        // unhandled.
        return false;
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the pager neither intercepts nor consumes touches, so drag paging stops.
        // setCurrentItem still changes pages.
        if (!enableSwipe) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableSwipe) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        if (currentItemInterceptor != null) {
            // Throws ClassCastException if the interceptor is any other implementation.
            DailyRankActivity.ItemInterceptor interceptor = (DailyRankActivity.ItemInterceptor) currentItemInterceptor;
            // 未登录时不允许切换到第二页，回到第一页并跳转登录
            if (item == 1 && !UserSession.getInstance().isLogin()) {
                // Resets both the pager and the tab to page 0, records the page visit and opens
                // login. The return skips super, so page 1 is never shown.
                DailyRankActivity activity = interceptor.activity;
                ((SkinPagerBinding) activity.binding).viewPager.setCurrentItem(0);
                TabLayout tabLayout = ((SkinPagerBinding) activity.binding).tabLayout;
                tabLayout.selectTab(tabLayout.getTabAt(0));
                PageTracker.getInstance().joinPage("homepage", "daily_task");
                LoginActivity.start(activity);
                return;
            }
        }
        super.setCurrentItem(item);
    }

    public void setCurrentItemIntercept(CurrentItemInterceptor currentItemInterceptor) {
        this.currentItemInterceptor = currentItemInterceptor;
    }
}
