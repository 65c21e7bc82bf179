/*
 * Fires again after a pull-to-refresh reset; PullEventHandler registers it through
 * ViewTraceHelper. For an AbsListView it detaches and schedules the list trace on the first frame.
 * For a RecyclerView it waits until the adapter has items and children exist, then does the same.
 * Both paths always pass "1" and never consult sentFlags.
 */
package app.trace;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.CommonUtils;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final ViewTraceHelper.ViewBindInfo info;

    public ViewPreDrawListener(View view, ViewTraceHelper.ViewBindInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public boolean onPreDraw() {
        if (view instanceof AbsListView) {
            AbsListView listView = (AbsListView) view;
            ViewTraceHelper.HelperHolder.instance.removeListenerFor(view, info.bindKey);
            // Unlike ListViewPreDrawListener, there is no adapter-count or visibility check here,
            // so the trace is scheduled on the very first frame.
            CommonUtils.scheduleListViewTrace(info.bindKey, listView, info.pageKey, info.extraKey, "1");
        } else if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                return true;
            }
            int count = adapter.getItemCount();
            int childCount = recyclerView.getChildCount();
            if (count > 0 && childCount > 0 && count >= childCount) {////只有item的数量大于等于可见item数量，才能认为绘制完成了，才触发。
                ViewTraceHelper.HelperHolder.instance.removeListenerFor(view, info.bindKey);
                // Detach happens only when the counts qualify, so an empty RecyclerView keeps this
                // listener until items appear.
                CommonUtils.scheduleRecyclerViewTrace(recyclerView, info.bindKey, info.pageKey, info.extraKey, "1");
            }
        }
        // For any other view type nothing is done and the listener stays registered, running on
        // every frame.
        return true;
    }
}
