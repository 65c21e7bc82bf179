package app.trace;

import com.ximalaya.ting.android.xmtrace.CyneRixHelper;
import com.ximalaya.ting.android.xmtrace.model.Event;

import java.util.Map;
import java.util.TimerTask;

/**
 * Flushes pending events. An event with no provider is sent at once. One whose provider returns
 * null data waits for a later run.
 */
public class PendingEventTask extends TimerTask {
    public final TraceRuntime traceManager;

    public PendingEventTask(TraceRuntime traceRuntime) {
        this.traceManager = traceRuntime;
    }

    @Override
    public void run() {
        if (traceManager.pendingEvents.size() != 0) {
            for (Map.Entry<String, Event> entry : traceManager.pendingEvents.entrySet()) {
                Event event = entry.getValue();
                CyneRixHelper.IDataProvider dataProvider = event.getDataProvider();
                CyneRixHelper.IDataProvider provider = dataProvider;

                if (provider == null) {
                    if (traceManager.handler != null) {
                        traceManager.handler.sendMessage(traceManager.handler.obtainMessage(52, event));
                    }
                    traceManager.removeEvent(entry.getKey());
                } else {
                    Object data = provider.getData();

                    if (data != null) {
                        event.setPageAppendData(data);
                        if (traceManager.handler != null) {
                            traceManager.handler.sendMessage(traceManager.handler.obtainMessage(52, event));
                        }
                        traceManager.removeEvent(entry.getKey());
                    }
                }
            }
        }

        // Once nothing is pending, the timer cancels itself from its own task and the field is
        // nulled.
        if (traceManager.pendingEvents.size() == 0) {
            traceManager.pendingTimer.cancel();
            traceManager.pendingTimer = null;
        }
    }
}
