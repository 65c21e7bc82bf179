/*
 * Activity base that pairs a data-binding layout with a view model. onCreate inflates
 * getLayoutId() through DataBindingUtil, sets its root as the content view, then builds the view
 * model with createViewModel and stamps it with the current time. onStart calls onFirstStart once
 * per instance. When isRightSwipeEnabled() is true, a right-swipe gesture detected in onTouchEvent
 * calls onRightSwipe, and the inherited swipe-back gesture is turned off.
 */
package com.miroria.baseuicomponent;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.log.Logger2;
import app.resources2.BaseViewModel;

/**
 * @desc: MVVM 开发模式
 */
public abstract class BaseMVVMActivity<T extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseTraceActivity {

    public T binding;
    public VM viewModel;

    public boolean started = false;

    public boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        setContentView(binding.getRoot());

        viewModel = createViewModel();
        viewModel.setTimestamp(System.currentTimeMillis());
    }

    public abstract int getLayoutId();

    public abstract VM createViewModel();

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // With the custom right-swipe detection on, the swipe-back layout's own gesture is
        // disabled so that only onTouchEvent reacts to the swipe.
        if (isRightSwipeEnabled()) {
            setSwipeBackEnable(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onFirstStart runs before started is set, so it fires on the first onStart of this
        // instance only; a recreated activity is a new instance and runs it again.
        if (!started) {
            onFirstStart();

        }
        started = true;
    }

    public void onFirstStart() {

    }

    /**
     * Down point of the current gesture; 0 acts as "no pending gesture", so a touch that starts
     * exactly at x or y equal to 0 never counts as a swipe.
     */
    public float downX, downY;

    public boolean isRightSwipeEnabled() {
        return false;
    }

    public void onRightSwipe() {

    }

    /**
     * On ACTION_UP, a right swipe needs horizontal travel larger than vertical travel and a dx
     * above the scaled touch slop. Example: down at (100,400), up at (160,420), slop 24: dx 60 >
     * dy 20 and 60 > 24, so onRightSwipe fires and the event is consumed. Left or short moves fall
     * through to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isRightSwipeEnabled()) {
            return super.onTouchEvent(event);
        }
        float moveX = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_DOWN:
                downX = moveX;
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downX != 0 && downY != 0) {
                    float dx = moveX - downX;
                    float dy = event.getY() - downY;
                    if (Math.abs(dx) > Math.abs(dy)) {
                        if (dx > ViewConfiguration.get(this).getScaledTouchSlop()) {
                            Logger2.warn(tag, "触发右滑退出");
                            downX = 0;
                            downY = 0;
                            onRightSwipe();
                            return true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

}
