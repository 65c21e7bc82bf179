/*
 * Periodically drains TraceRuntime.pendingEvents. An event without a data provider is sent at
 * once. An event with a provider is sent only once the provider returns non-null data, which is
 * attached as page append data first. Each sent event goes to the handler as message 52 and is
 * removed from the map. When the map is empty, the shared timer is cancelled and cleared.
 */
package app.trace;

import com.ximalaya.ting.android.xmtrace.CyneRixHelper;
import com.ximalaya.ting.android.xmtrace.model.Event;

import java.util.Map;
import java.util.TimerTask;

public class PendingEventTask extends TimerTask {
    public final TraceRuntime traceRuntime;

    public PendingEventTask(TraceRuntime traceRuntime) {
        this.traceRuntime = traceRuntime;
    }

    @Override
    public void run() {
        if (traceRuntime.pendingEvents.size() != 0) {
            for (Map.Entry<String, Event> entry : traceRuntime.pendingEvents.entrySet()) {
                Event event = entry.getValue();
                CyneRixHelper.IDataProvider dataProvider = event.getDataProvider();
                CyneRixHelper.IDataProvider provider = dataProvider;

                if (provider == null) {
                    if (traceRuntime.handler != null) {
                        traceRuntime.handler.sendMessage(traceRuntime.handler.obtainMessage(52, event));
                    }
                    // The event is removed even when handler is null, so in that case it is
                    // dropped without being sent.
                    traceRuntime.removeEvent(entry.getKey());
                } else {
                    Object data = provider.getData();

                    // Null data leaves the event in the map so a later run can ask the provider
                    // again.
                    if (data != null) {
                        event.setPageAppendData(data);
                        if (traceRuntime.handler != null) {
                            traceRuntime.handler.sendMessage(traceRuntime.handler.obtainMessage(52, event));
                        }
                        traceRuntime.removeEvent(entry.getKey());
                    }
                }
            }
        }

        // Checked even when the map was empty on entry; cancelling stops further runs, and
        // clearing the field drops the stale Timer.
        if (traceRuntime.pendingEvents.size() == 0) {
            traceRuntime.pendingTimer.cancel();
            traceRuntime.pendingTimer = null;
        }
    }
}
