/*
 * Listener for history receiver updates that keeps a reference to the history activity it was
 * created with.
 */
package app.history.ui;

import com.miroria.wearkid.receiver.HistoryReceiver;
import com.miroria.wearkid.ui.history.HistoryActivity;

public class HistoryReceiverCallback implements HistoryReceiver.HistoryUpdateListener {

    public final HistoryActivity activity;

    public HistoryReceiverCallback(final HistoryActivity activity) {
        this.activity = activity;
    }
}
