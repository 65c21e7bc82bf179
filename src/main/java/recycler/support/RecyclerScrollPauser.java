/*
 * Pauses Glide image requests while a RecyclerView is moving and resumes them once it settles.
 * attachListener must be called to install the listener. setRecyclerView moves it to another list,
 * and detach removes it and drops the context and list references. After detach, attachListener
 * and setRecyclerView add nothing, because the context is null.
 */
package recycler.support;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;
import app.image.ImageLoader;
import app.util2.ContextUtils;
import com.bumptech.glide.RequestManager;

/**
 * 滚动的时候，自动停止加载图片
 */
public class RecyclerScrollPauser {

    public Context context;
    public RecyclerView recyclerView;
    public RecyclerView.OnScrollListener scrollListener;

    public RecyclerScrollPauser(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void attachListener() {
        if (context == null || recyclerView == null)
            return;
        scrollListener = new RecyclerView.OnScrollListener() {

            // Set by any non-idle state, so an idle event resumes requests only if scrolling
            // happened since the previous idle.
            private boolean scrolled;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolled) {
                        ImageLoader.getInstance();
                        // Requests are touched only when ContextUtils reports the context alive.
                        if (ContextUtils.isActivityAlive(context)) {
                            RequestManager requestManager = AppUtils.getRequestManager(context);
                            boolean paused;
                            // isPaused is read under the manager's monitor; the resume or pause
                            // call that follows runs outside it.
                            synchronized (requestManager) {
                                paused = requestManager.isPaused();
                            }
                            // 停止滚动后恢复图片加载
                            if (paused) {
                                requestManager.resumeRequests();
                            }
                        }
                    }
                    // Reset on every idle event, including ones that resumed nothing.
                    scrolled = false;
                } else {
                    scrolled = true;
                    ImageLoader.getInstance();
                    if (ContextUtils.isActivityAlive(context)) {
                        RequestManager requestManager = AppUtils.getRequestManager(context);
                        boolean paused;
                        synchronized (requestManager) {
                            paused = requestManager.isPaused();
                        }
                        // 滚动中暂停图片加载
                        if (!paused) {
                            requestManager.pauseRequests();
                        }
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void detach() {
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = null;
        scrollListener = null;
        context = null;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        // The old list's listener is removed before attachListener builds a fresh one, so scrolled
        // starts false again on the new list.
        if (this.recyclerView != null && scrollListener != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        attachListener();
    }
}
