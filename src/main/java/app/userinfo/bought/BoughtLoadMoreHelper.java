/*
 * List handler for the bought albums screen, built on ListResourceHandler. It uses the activity's
 * error view, and a network error opens the offline screen and closes the activity. Each
 * successful page first runs the base handling. It then either ends load-more on empty data, or
 * appends the albums, completes load-more and advances the activity's page index.
 */
package app.userinfo.bought;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.bought.list.BoughtListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.resource.ListResourceHandler;

import java.util.List;

public class BoughtLoadMoreHelper extends ListResourceHandler<Resource<List<AlbumInfo>>> {
    public final BoughtListActivity activity;

    public BoughtLoadMoreHelper(BoughtListActivity activity, RecyclerView recyclerView,
                                BaseQuickAdapter adapter, View noNetView,
                                int errorType) {
        super(recyclerView, adapter, noNetView, errorType);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return activity.getErrorView();
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<AlbumInfo>> resource) {
        super.onSuccess(resource);
        if (AppUtils.isNullOrEmpty(resource.data)) {
            activity.bindings.adapter.loadMoreEnd();
        } else {
            adapter.addData(resource.data);
            activity.bindings.adapter.loadMoreComplete();

            // Only a non-empty page advances pageIndex; an empty one leaves it as it was.
            activity.pageIndex++;
        }
    }
}
