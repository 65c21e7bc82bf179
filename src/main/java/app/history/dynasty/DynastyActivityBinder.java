/*
 * Adapts the dynasty activity to the DynastyPageHost interface by keeping a final reference to it,
 * with no methods of its own.
 */
package app.history.dynasty;

import com.miroria.wearkid.history.home.HistoryDynastyActivity;

import history.dynasty.host.DynastyPageHost;

public class DynastyActivityBinder implements DynastyPageHost {

    public final HistoryDynastyActivity activity;

    /**
     * The binder only stores the given activity, so any host behaviour must come through this
     * public field.
     */
    public DynastyActivityBinder(HistoryDynastyActivity activity) {
        this.activity = activity;
    }
}
