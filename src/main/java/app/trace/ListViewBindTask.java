/*
 * Attaches trace hooks to an AbsListView when run, typically after being posted. It first wraps
 * any pull-to-refresh listener on the list's parent through ViewTraceHelper. It then registers a
 * ListViewPreDrawListener under eventTag and the view, so a later draw can emit the list trace.
 * Last, it replaces the list's scroll listener with a ListScrollListener built from the caller's
 * listener.
 */
package app.trace;

import android.widget.AbsListView;

import app.cynerix.view.ViewTrackUtils;

public final class ListViewBindTask implements Runnable {
    public final String eventTag;
    public final AbsListView listView;
    public final String pageKey;
    public final String extra;
    public final AbsListView.OnScrollListener scrollListener;

    public ListViewBindTask(String eventTag, AbsListView listView, String pageKey, String extra, AbsListView.OnScrollListener scrollListener) {
        this.eventTag = eventTag;
        this.listView = listView;
        this.pageKey = pageKey;
        this.extra = extra;
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        ViewTraceHelper.ViewBindInfo info = new ViewTraceHelper.ViewBindInfo(listView, eventTag, pageKey, extra);
        ViewTraceHelper.hookPullToRefresh(listView, info);
        ListViewPreDrawListener viewPreDrawListener = new ListViewPreDrawListener(listView, eventTag, pageKey, extra);
        // Constructing ListenerState adds the pre-draw listener to the view's tree observer
        // straight away, before it is stored in the helper.
        ViewTraceHelper.ListenerState listenerState = new ViewTraceHelper.ListenerState(listView, viewPreDrawListener);
        // registerListener first removes any pre-draw listener already stored for this tag and
        // view, so running the task twice leaves one listener, not two.
        ViewTraceHelper.HelperHolder.instance.registerListener(eventTag, listView, listenerState);
        boolean trackAllScrolls = ViewTrackUtils.isScrollDepthTracked(listView);
        // AbsListView holds a single scroll listener, so this call displaces whatever was set; the
        // caller's scrollListener is handed to the wrapper so it is not lost.
        listView.setOnScrollListener(new ListScrollListener(this.eventTag, scrollListener, this.pageKey, this.extra, trackAllScrolls));
    }
}
