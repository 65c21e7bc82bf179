/*
 * Follows RecyclerView scroll sessions for tracing. Dragging or settling resets the distance,
 * picks the axis and records the start position. onScrolled adds up movement along that axis while
 * tracing is on. Idle records the end position, posts a RecyclerExposureTask, and, if tracing is
 * on, reports a view event with the axis flag and a direction taken from the sign of the distance.
 * stateCounter makes some idle callbacks end early.
 */
package app.trace;

import androidx.recyclerview.widget.RecyclerView;

import app.cynerix.view.TraceLogger;
import app.cynerix.view.ViewTrackUtils;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public String eventId;
    public String moduleType;
    public String key;
    public boolean enableTrace;
    /**
     * -10 means no counting is in progress; 0 or more is the sum of non-idle state values seen
     * since the last counted idle.
     */
    public int stateCounter = -10;

    public int scrollDistance;
    public int scrollFlag;

    public RecyclerScrollListener(String key, String eventId, String moduleType, boolean enableTrace) {
        this.eventId = eventId;
        this.moduleType = moduleType;
        this.key = key;
        this.enableTrace = enableTrace;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int scrollOrientation;

        TraceLogger.debug("ScrollViewTraceManager", "rvstate: " + newState);
        // Trace: drag sets -10 and settle leaves it there; idle turns -10 into 0 and reports. A
        // settle with no drag then adds 2, and the next idle sees 2, resets to -10 and returns
        // without recording or reporting.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            stateCounter = -10;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE && stateCounter == -10) {
            stateCounter = 0;
        }
        if (newState != RecyclerView.SCROLL_STATE_IDLE && stateCounter >= 0) {
            stateCounter += newState;
        }

        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                // A fling goes dragging then settling, so the distance is reset again and only
                // movement after release decides the direction.
                scrollDistance = 0;
                // isVerticalLayout 区分垂直/水平滚动
                scrollFlag = ViewTrackUtils.isVerticalLayout(recyclerView) ? 1 : 0;
                int position = ViewTrackUtils.getFirstVisibleItemPosition(recyclerView);
                TouchRecorder.Holder.instance.beginRecord(position);
                return;
            }
            return;
        }

        if (stateCounter > 0) {
            stateCounter = -10;
            return;
        }
        int position = ViewTrackUtils.getFirstVisibleItemPosition(recyclerView);
        TouchRecorder.Holder.instance.endRecord(position);
        RecyclerExposureTask task = new RecyclerExposureTask(key, recyclerView, eventId, moduleType, "0");
        ViewTraceHelper.HelperHolder.instance.postRunnable(key, task);
        if (!enableTrace) {
            return;
        }

        scrollOrientation = 0;
        // A negative total gives direction 1, e.g. dy values of -100 and -140 sum to -240, which
        // gives 1.
        if (scrollDistance < 0) {
            scrollOrientation = 1;
        }
        // scrollFlag (1 vertical, 0 otherwise) goes into the same argument slot as the list
        // listener's exploreType.
        ViewTrackUtils.reportViewEvent(recyclerView, eventId, scrollFlag, scrollOrientation);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!enableTrace) {
            return;
        }
        // Vertical sessions add dy and all others add dx.
        if (scrollFlag == 1) {
            scrollDistance += dy;
        } else {
            scrollDistance += dx;
            scrollFlag = 0;
        }
    }
}
