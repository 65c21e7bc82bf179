// Stand-in for me.imid.swipebacklayout.lib.app.SwipeBackActivity (SwipeBackLayout, not served): an AppCompatActivity the user closes by dragging it right from the left edge.
package me.imid.swipebacklayout.lib.app;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeBackActivity extends AppCompatActivity {
    private static boolean sEnableSwipeBack = true;
    private SwipeBackLayout mSwipeBackLayout;

    public static boolean isEnableSwipeBack() {
        return sEnableSwipeBack;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The window's content moves inside a layout that follows the drag.
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        if (mSwipeBackLayout == null && decor.getChildCount() > 0) {
            View content = decor.getChildAt(0);
            decor.removeView(content);
            mSwipeBackLayout = new SwipeBackLayout(this);
            mSwipeBackLayout.addView(content);
            mSwipeBackLayout.mContentView = content;
            decor.addView(mSwipeBackLayout);
        }
    }

    public void setSwipeBackEnable(boolean enable) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.mEnable = enable;
        }
    }

    private final class SwipeBackLayout extends FrameLayout {
        View mContentView;
        boolean mEnable = true;
        boolean mFinishing;
        final ViewDragHelper mDragHelper;

        SwipeBackLayout(Context context) {
            super(context);
            mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getWidth();
                }

                @Override
                public void onViewReleased(View child, float xvel, float yvel) {
                    // Past a third of the width, or flung right: it closes; else it springs back.
                    boolean close = xvel > mDragHelper.getMinVelocity() || (xvel >= 0 && child.getLeft() > getWidth() / 3);
                    mDragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                    invalidate();
                }

                @Override
                public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                    if (left >= getWidth() && getWidth() > 0 && !mFinishing) {
                        mFinishing = true;
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }
            });
            mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        private boolean active() {
            return mEnable && sEnableSwipeBack && mContentView != null;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return active() && mDragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!active()) {
                return super.onTouchEvent(ev);
            }
            mDragHelper.processTouchEvent(ev);
            return true;
        }

        @Override
        public void computeScroll() {
            if (mDragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }
}
