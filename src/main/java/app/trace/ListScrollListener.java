/*
 * Wraps an optional existing AbsListView.OnScrollListener, forwarding each callback to it before
 * adding tracing. When a touch scroll or fling starts, it records the first visible position and,
 * if tracing is on, the scroll offset. When scrolling goes idle, it records the end position,
 * posts a ListExposureTask, and, if tracing is on, reports a view event whose direction comes from
 * comparing the idle offset with the start offset.
 */
package app.trace;

import android.widget.AbsListView;

import app.cynerix.view.ViewTrackUtils;

public class ListScrollListener implements AbsListView.OnScrollListener {
    public AbsListView.OnScrollListener wrappedListener;
    public int scrollStartOffset;
    public int scrollDirection;
    public String eventId;
    public String moduleType;
    public String key;
    public boolean enableTrace;
    /**
     * Fixed at 1 and passed as the third argument of reportViewEvent; nothing here changes it.
     */
    public int exploreType = 1;

    public ListScrollListener(String key, AbsListView.OnScrollListener wrappedListener, String eventId, String moduleType, boolean enableTrace) {
        this.wrappedListener = wrappedListener;
        this.eventId = eventId;
        this.moduleType = moduleType;
        this.key = key;
        this.enableTrace = enableTrace;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.wrappedListener != null) {
            this.wrappedListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Item heights are recorded on every scroll frame, for use when offsets are computed
        // later.
        ViewTrackUtils.recordListItemHeights(view);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.wrappedListener != null) {
            this.wrappedListener.onScrollStateChanged(view, scrollState);
        }
        if (scrollState != SCROLL_STATE_IDLE) {
            // A fling that follows a touch scroll calls beginRecord again and captures the offset
            // again.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                int firstVisible = view.getFirstVisiblePosition();
                TouchRecorder.Holder.instance.beginRecord(firstVisible);
                if (!enableTrace) {
                    return;
                }
                // The scroll offset at scroll start is compared again on idle.
                scrollStartOffset = ViewTrackUtils.getListScrollOffset(view, view.getFirstVisiblePosition());
            }
        } else {
            int firstVisible = view.getFirstVisiblePosition();
            TouchRecorder.Holder.instance.endRecord(firstVisible);
            // The exposure task is posted even when enableTrace is false, always with exploreType
            // "0".
            ViewTraceHelper.HelperHolder.instance.postRunnable(key, new ListExposureTask(key, view, eventId, moduleType, "0"));
            if (!enableTrace) {
                return;
            }
            scrollDirection = 0;
            int currentOffset = ViewTrackUtils.getListScrollOffset(view, view.getFirstVisiblePosition());
            // Direction is 1 only when the offset shrank, e.g. start 300 and idle 120 gives 1,
            // while idle 300 or 450 gives 0.
            if (currentOffset < scrollStartOffset) {
                scrollDirection = 1;
            }
            ViewTrackUtils.reportViewEvent(view, eventId, exploreType, scrollDirection);
            // Cleared so the next idle without a recorded start compares against 0.
            scrollStartOffset = 0;
        }
    }
}
