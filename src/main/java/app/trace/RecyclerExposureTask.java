/*
 * Runs after a RecyclerView stops scrolling and decides whether to report an exposure for it. If
 * the helper lets the key trigger, it reports a page-scroll trace and schedules a ViewTraceTask
 * 200 ms later to bind scroll listeners on the same view. The view is held weakly, so a collected
 * view makes the run do nothing.
 */
package app.trace;

import androidx.recyclerview.widget.RecyclerView;

import com.ximalaya.ting.android.xmtrace.model.SpecialProperty;

import app.utils.CommonUtils;

import java.lang.ref.WeakReference;

public class RecyclerExposureTask implements Runnable {
    public String eventId;
    public String moduleType;
    public String key;
    public String exploreType;
    public WeakReference<RecyclerView> viewRef;

    public RecyclerExposureTask(String traceKey, RecyclerView view, String eventId, String moduleType, String exploreType) {
        this.key = traceKey;
        this.eventId = eventId;
        this.moduleType = moduleType;
        this.exploreType = exploreType;
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void run() {
        RecyclerView view = viewRef.get();
        if (view == null) {
            return;
        }
        String key = this.key;
        String eventId = this.eventId;
        String moduleType = this.moduleType;
        String exploreType = this.exploreType;
        // shouldTrigger, keyed by key and view, decides whether this settle produces a report.
        if (ViewTraceHelper.HelperHolder.instance.shouldTrigger(key, view)) {
            SpecialProperty sp = new SpecialProperty();
            sp.exploreType = exploreType;
            CommonUtils.tracePageScroll(eventId, view, moduleType, sp);
            // eventId is passed as the ViewTraceTask's className argument.
            ViewTraceHelper.HelperHolder.instance.postRunnableDelayed(key, new ViewTraceTask(key, view, eventId), 200L);
        }
    }
}
