/*
 * Watches a Boolean Resource and, only when its data is TRUE, makes the activity's
 * DynastyViewModel reload the dynasty list; null or false data does nothing.
 */
package app.history.dynasty;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.home.HistoryDynastyActivity;

import androidx.lifecycle.Observer;

public class DynastyDataObserver implements Observer {
    public final HistoryDynastyActivity activity;

    public DynastyDataObserver(HistoryDynastyActivity activity_param) {
        super();
        this.activity = activity_param;
    }

    @Override
    public void onChanged(Object o) {
        // The observer is raw, so any emitted value that is not a Resource fails this cast with a
        // ClassCastException.
        Resource<Boolean> resource = (Resource<Boolean>) o;
        Boolean data = resource.data;
        if (data != null && data) {
            ((DynastyViewModel) this.activity.viewModel).loadHistoryDynasties();
        }
    }
}
