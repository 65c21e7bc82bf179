/*
 * Observes the banner list resource for an ActivityList screen, building on RetryResourceHandler
 * with the recycler view, adapter and loading view. On success it appends the banners and marks
 * the load-more complete, or ends load-more when the data is null or empty. A network error opens
 * the disconnected screen and finishes the activity. A retry reloads banners through the screen's
 * BannerViewModel.
 */
package f.j.b.p.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.activity.ActivityList;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.home.model.BannerItem;
import app.ui.resource.RetryResourceHandler;

import java.util.List;

/**
 * Observe banner list data.
 */
public class BannerListObserver extends RetryResourceHandler<Resource<List<BannerItem>>> {

    public final ActivityList activity;

    public BannerListObserver(ActivityList activity, RecyclerView recyclerView,
                              BaseQuickAdapter adapter, View loadingView) {
        super(recyclerView, adapter, loadingView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return ActivityList.accessErrorView(activity);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<BannerItem>> resource) {
        // The base handler processes the resource first, and only then is the list adapter
        // updated.
        super.onSuccess(resource);
        // A null or empty list ends load-more, so the adapter stops asking for more pages.
        if (AppUtils.isNullOrEmpty(resource.data)) {
            ActivityList.accessListViews(activity).adapter.loadMoreEnd();
        } else {
            ((com.miroria.wearkid.ui.activity.ActivityListAdapter) ActivityList.accessListViewsForItem(activity).adapter).addData(resource.data);
            activity.bindings.adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRetry() {
        ((BannerViewModel) ActivityList.accessViewModel(activity)).loadBanners();
    }


}
