/*
 * Reacts to deleteData changes on the history screen. On success it removes the matching row from
 * the adapter and shows a success toast. Once the list is empty, it also leaves delete mode,
 * resets the menu icon and hides the loading view. An error status shows a failure toast.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageView;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.history.HistoryActivity;
import com.miroria.wearkid.ui.history.adapter.HistoryAdapter;

import androidx.lifecycle.Observer;

import app.barrage.widget.DialogUtils;
import app.util2.ToastUtils;

/**
 * 删除播放历史观察者逻辑
 *
 */
public class HistoryDeleteObserver implements Observer {

    public final HistoryActivity activity;

    public HistoryDeleteObserver(final HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        final Resource<Long> resource = (Resource<Long>) t;
        // Dialogs are dismissed for any status, because this runs before the status is checked.
        DialogUtils.dismissAll();
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            int position = ((HistoryAdapter) activity.bindings.adapter).findPositionByAlbumId(resource.data);
            // findPositionByAlbumId gives -1 when no row has that id; nothing is removed then, but
            // the empty check and the success toast still run.
            if (position != -1) {
                activity.bindings.adapter.remove(position);
            }
            if (activity.bindings.adapter.getData().size() == 0) {
                final HistoryAdapter historyAdapter = (HistoryAdapter) activity.bindings.adapter;
                if (historyAdapter.deleteMode) {
                    historyAdapter.setDeleteMode(false);
                    activity.updateMenuIcon(false);
                }
                activity.updateMenuIcon(false);
                ((ImageView) activity.createLoadingView()).setVisibility(View.GONE);
            }
            ToastUtils.showShort(R.string.delete_history_success);
        } else if (resource.status == Resource.Status.ERROR) {
            ToastUtils.showShort(R.string.delete_history_failure);
        }
    }
}
