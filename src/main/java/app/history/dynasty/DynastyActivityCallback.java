/*
 * Adapts the dynasty activity to the DynastyActivityHost interface by keeping a final reference to
 * it, with no methods of its own.
 */
package app.history.dynasty;

import com.miroria.wearkid.history.home.HistoryDynastyActivity;

import history.dynasty.host.DynastyActivityHost;

public class DynastyActivityCallback implements DynastyActivityHost {
    public final HistoryDynastyActivity activity;

    /**
     * The callback only stores the given activity, so any host behaviour must come through this
     * public field.
     */
    public DynastyActivityCallback(HistoryDynastyActivity activity) {
        this.activity = activity;
    }

}
