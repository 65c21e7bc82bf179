/*
 * Emits the exposure trace for a RecyclerView once its adapter has items and children exist. On
 * the first frame that qualifies, it detaches itself from the view's tree observer. If the view is
 * visible enough, it stores a ViewBindInfo for the tag, marks the tag in sentFlags and schedules
 * the trace with "1" for a first send or "2" for a repeat. It also reports a view event directly,
 * which the ListView variant does not.
 */
package app.trace;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.cynerix.view.ViewTrackUtils;
import app.utils.CommonUtils;

public final class RecyclerViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final RecyclerView recyclerView;
    public final String eventTag;
    public final String pageKey;
    public final String extra;

    public RecyclerViewPreDrawListener(RecyclerView recyclerView, String eventTag, String pageKey, String extra) {
        this.recyclerView = recyclerView;
        this.eventTag = eventTag;
        this.pageKey = pageKey;
        this.extra = extra;
    }

    @Override
    public boolean onPreDraw() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            // No adapter: let the frame draw and stay registered so a later frame can check again.
            return true;
        }
        int count = adapter.getItemCount();
        int childCount = recyclerView.getChildCount();
        if (count > 0 && childCount > 0 && count >= childCount) {//只有item的数量大于等于可见item数量，才能认为绘制完成了，才触发。
            // Detaching before the visibility test means an invisible list on this frame is not
            // checked again by this listener.
            ViewTraceHelper.HelperHolder.instance.removeListenerFor(recyclerView, eventTag);
            boolean isVisible = ViewTrackUtils.isViewVisibleEnough(recyclerView);
            if (isVisible) {
                if (!TextUtils.isEmpty(this.eventTag)) {
                    ViewTraceHelper.HelperHolder.instance.viewInfos.put(this.eventTag,
                            new ViewTraceHelper.ViewBindInfo(recyclerView, this.eventTag, this.pageKey, this.extra));
                }

                // A present entry, even the empty string stored below, means this tag was already
                // sent.
                boolean hasSent = ViewTraceHelper.HelperHolder.instance.sentFlags.get(eventTag) != null;
                String clickInfo;
                if (hasSent) {
                    clickInfo = "2";
                } else {
                    ViewTraceHelper.HelperHolder.instance.sentFlags.put(this.eventTag, "");
                    clickInfo = "1";
                }
                CommonUtils.scheduleRecyclerViewTrace(this.recyclerView, this.eventTag, this.pageKey, this.extra, clickInfo);
                ViewTrackUtils.reportViewEvent(recyclerView, pageKey, 1, 1);
            }
        }
        // Always true, so the frame is never cancelled by tracing.
        return true;
    }
}
