/*
 * Emits the exposure trace for an AbsListView once its adapter has items and children have been
 * laid out. On the first draw that meets that condition, it unregisters itself through
 * ViewTraceHelper and records a ViewBindInfo for the tag. It then schedules the trace with a flag
 * saying whether this tag was sent before.
 */
package app.trace;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Adapter;

import app.cynerix.view.ViewTrackUtils;
import app.utils.CommonUtils;

public final class ListViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AbsListView listView;
    public final String eventTag;
    public final String pageKey;
    public final String extra;

    public ListViewPreDrawListener(AbsListView listView, String eventTag, String pageKey, String extra) {
        this.listView = listView;
        this.eventTag = eventTag;
        this.pageKey = pageKey;
        this.extra = extra;
    }

    @Override
    public boolean onPreDraw() {
        Adapter adapter = listView.getAdapter();
        // With no adapter yet, returning true lets the frame draw and keeps the listener
        // registered for a later frame.
        if (adapter == null) {
            return true;
        }
        int count = adapter.getCount();
        int childCount = listView.getChildCount();
        // For example, 20 items with 8 children passes; 0 items or 0 children waits for a later
        // frame.
        if (count > 0 && childCount > 0 && count >= childCount) {
            // Removal happens before the visibility check, so a list that is not visible enough on
            // this frame is not retried by this listener.
            ViewTraceHelper.HelperHolder.instance.removeListenerFor(listView, eventTag);
            if (ViewTrackUtils.isViewVisibleEnough(listView)) {
                if (!TextUtils.isEmpty(eventTag)) {
                    ViewTraceHelper.HelperHolder.instance.viewInfos.put(eventTag,
                            new ViewTraceHelper.ViewBindInfo(listView, eventTag, pageKey, extra));
                }
                String clickInfo;
                // sentFlags works as a set of tags: the first send stores an empty string and
                // passes "1", and later binds of the same tag pass "2".
                boolean hasSentEvent = ViewTraceHelper.HelperHolder.instance.sentFlags.get(eventTag) != null;
                if (hasSentEvent) {
                    clickInfo = "2";
                } else {
                    ViewTraceHelper.HelperHolder.instance.sentFlags.put(eventTag, "");
                    clickInfo = "1";
                }
                CommonUtils.scheduleListViewTrace(this.eventTag, this.listView, this.pageKey, this.extra, clickInfo);
            }
        }
        // Always true, so tracing never cancels a frame.
        return true;
    }
}
