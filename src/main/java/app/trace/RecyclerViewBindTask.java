/*
 * Does for a RecyclerView what ListViewBindTask does for a list, when run. It hooks
 * pull-to-refresh, then registers a RecyclerViewPreDrawListener under eventTag and the view. It
 * also adds a RecyclerScrollListener, with depth tracking decided by ViewTrackUtils.
 */
package app.trace;

import androidx.recyclerview.widget.RecyclerView;

import app.cynerix.view.ViewTrackUtils;

public final class RecyclerViewBindTask implements Runnable {
    public final RecyclerView recyclerView;
    public final String eventTag;
    public final String pageKey;
    public final String extra;

    public RecyclerViewBindTask(RecyclerView recyclerView, String eventTag, String pageKey, String extra) {
        this.recyclerView = recyclerView;
        this.eventTag = eventTag;
        this.pageKey = pageKey;
        this.extra = extra;
    }

    @Override
    public void run() {
        ViewTraceHelper.ViewBindInfo info = new ViewTraceHelper.ViewBindInfo(recyclerView, eventTag, pageKey, extra);
        ViewTraceHelper.hookPullToRefresh(recyclerView, info);
        RecyclerViewPreDrawListener preDrawListener = new RecyclerViewPreDrawListener(recyclerView, eventTag, pageKey, extra);
        ViewTraceHelper.ListenerState listenerState = new ViewTraceHelper.ListenerState(recyclerView, preDrawListener);
        ViewTraceHelper.HelperHolder.instance.registerListener(eventTag, recyclerView, listenerState);
        RecyclerView.OnScrollListener scrollListener = new RecyclerScrollListener(eventTag, pageKey, extra, ViewTrackUtils.isScrollDepthTracked(recyclerView));
        // addOnScrollListener appends, so each run adds another scroll listener; only the pre-draw
        // listener is replaced by registerListener.
        recyclerView.addOnScrollListener(scrollListener);
    }
}
