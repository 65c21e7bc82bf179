/*
 * Fragment base that inflates getLayoutId(), hands the view to onViewInflated and logs lifecycle
 * callbacks. It keeps itself a StateBus listener under its full class name only while resumed.
 * When isSwipeEnabled() is true, onViewCreated makes the fragment its root view's touch listener
 * and builds a TouchTracker: a right swipe pops the back stack and other horizontal releases call
 * onSwipeLeft. onViewCreated also starts the first lazyLoad of a LazyFragment that is already
 * visible, the counterpart of LazyFragment.setUserVisibleHint for when visibility comes first.
 */
package com.miroria.baseuicomponent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DataHelper;

import app.log.Logger2;
import app.binding.StateBus;
import app.util2.ContextUtils;
import app.resources2.TouchTracker;

public abstract class BaseFragment extends Fragment implements StateBus.StateListener,
        View.OnTouchListener {
    /**
     * Assigned at construction from the simple class name and used as the tag of every log line
     * and error report.
     */
    public String tag = getClass().getSimpleName();

    public TouchTracker swipeHelper;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.info(tag, "setUserVisibleHint");
    }

    /**
     * Falls back to an empty string when getContext() returns null.
     */
    public String getStringOrEmpty(int res) {
        if (getContext() != null) {
            return getContext().getString(res);
        } else {
            return "";
        }
    }

    public void popBackStackSafely() {
        // Does nothing when getActivity() is null. Failures while popping are logged and reported instead of
        // propagating.
        if (getActivity() != null) {
            try {
                getActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception e) {
                Logger2.error(tag, "popBackStack", e.getMessage());
                MobclickAgent.reportError(ContextUtils.appContext, "popBackStack error：" + tag + " " + DataHelper.convertExceptionToString(e));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(tag, "onCreate");
        // Same full-class-name key as addListener and removeListener in onResume and onPause.
        StateBus.observeState(this, getClass().getName());
    }

    /**
     * 布局渲染实现
     */
    public abstract int getLayoutId();

    /**
     * 转化成真正的业务实现
     */
    public void onViewInflated(View fragmentView) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.info(tag, "onCreateView");
        View view = inflater.inflate(getLayoutId(), container, false);
        onViewInflated(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.info(tag, "onDestroyView");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(tag, "onPause");
        // Removed here and re-added in onResume, so only resumed fragments receive state changes.
        StateBus.removeListener(getClass().getName());
    }


    /**
     * StateBus callbacks that only log here; subclasses override them to react.
     */
    @Override
    public void onHidden() {
        Logger2.info(tag, "showNoNetworkError");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(tag, "onResume");
        StateBus.addListener(getClass().getName(), this);
    }

    /**
     * 滑动返回检测
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.info(tag, "onViewCreated");
        // TouchTracker needs getContext() to be non-null, so swipe handling is skipped otherwise.
        if (isSwipeEnabled() && getContext() != null) {
            view.setOnTouchListener(this);
            swipeHelper = new TouchTracker(getContext(), new TouchTracker.TouchListener() {
                @Override
                public void onTouchSwipeRight() {
                    popBackStackSafely();
                }
                @Override
                // 通知当前fragment 向左滑动了（include左滑动至右滑动）
                public void onSwipeLeft() {
                    BaseFragment.this.onSwipeLeft();
                }
            });
        }
        // 视图已创建，若此时已对用户可见则开始懒加载
        if (this instanceof LazyFragment) {
            LazyFragment fragment = (LazyFragment) this;
            // The view-created flag is set here rather than in LazyFragment, and loaded keeps
            // lazyLoad to once per view until LazyFragment.onDestroyView resets both flags.
            fragment.viewCreated = true;
            if (fragment.getUserVisibleHint() && !fragment.loaded) {
                fragment.loaded = true;
                fragment.lazyLoad();
            }
        }
    }


    /**
     * Off by default; subclasses return true to get swipe detection in onViewCreated and onTouch.
     */
    public boolean isSwipeEnabled() {
        return false;
    }

    public void onSwipeLeft() {

    }

    /**
     * Same test as BaseMVVMActivity, using the tracker's stored down point and touchSlop, with 0
     * meaning no pending gesture. On ACTION_UP with mostly horizontal travel, dx above touchSlop
     * pops the back stack. Any other horizontal release calls onSwipeLeft. Example: down
     * (300,500), up (240,510): |dx| 60 > 10 but dx is -60, so onSwipeLeft runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (isSwipeEnabled() && swipeHelper != null) {
            float x = event.getX();
            int actionMasked = event.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                swipeHelper.downX = x;
                swipeHelper.downY = event.getY();
            } else if (actionMasked == MotionEvent.ACTION_UP) {
                if (swipeHelper.downX != 0 && swipeHelper.downY != 0) {
                    float dx = x - swipeHelper.downX;
                    if (Math.abs(dx) > Math.abs(event.getY() - swipeHelper.downY)) {
                        if (dx > swipeHelper.touchSlop) {
                            swipeHelper.downX = 0;
                            swipeHelper.downY = 0;
                            swipeHelper.listener.onTouchSwipeRight();
                        } else {
                            swipeHelper.listener.onSwipeLeft();
                        }
                    }
                }
            }
            // Every event is consumed while swipe handling is active, so the view's own
            // onTouchEvent is not called.
            return true;
        }
        return false;
    }


    @Override
    public void onShown() {
        Logger2.info(tag, "showRetryNetworkError");
    }

}
