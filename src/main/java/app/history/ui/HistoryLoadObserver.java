/*
 * Observes historyData and feeds the history list through ListResourceHandler. A successful page
 * drives load-more: an empty page ends it, while a non-empty one is appended, completes load-more
 * and advances the activity's pageIndex. A network error replaces the screen with the disconnect
 * activity.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.history.HistoryActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.utils.CommonUtils;

import app.text.AppUtils;
import app.business.PlayRecordTask;
import app.ui.resource.ListResourceHandler;
import app.voicesearch.model.SearchItem;

import java.util.List;

public class HistoryLoadObserver extends ListResourceHandler<Resource<List<SearchItem>>> {

    public final HistoryActivity activity;

    public HistoryLoadObserver(@NonNull final HistoryActivity activity,
        @NonNull final RecyclerView listView,
        @NonNull final BaseQuickAdapter adapter,
        @NonNull final View emptyView,
        final int optInsets) {
        super(listView, adapter, emptyView, optInsets);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return activity.getErrorView();
    }

    @Override
    public void onNetworkError() {
        // The history activity is finished after the disconnect screen starts, so it is removed
        // from the back stack.
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(@NonNull final Resource<List<SearchItem>> resource) {
        super.onSuccess(resource);
        final List<SearchItem> results = resource.data;
        // Null or empty data, such as the bare success that HistoryViewModel posts when there is
        // no more data or the page limit is passed, ends load-more.
        if (AppUtils.isNullOrEmpty(results)) {
            activity.bindings.adapter.loadMoreEnd();
        } else {
            adapter.addData(results);
            activity.bindings.adapter.loadMoreComplete();
            // Only the first non-empty page updates the menu icon, shows the loading view and
            // starts a PlayRecordTask.
            if (activity.pageIndex == 1) {
                activity.updateMenuIcon(false);
                ((ImageView) activity.createLoadingView()).setVisibility(View.VISIBLE);
                CommonUtils.scheduleDirect(new PlayRecordTask(false));
            }
            // pageIndex advances only after a non-empty page, so an empty result leaves the next
            // request on the same page number.
            activity.pageIndex++;
        }
    }
}
