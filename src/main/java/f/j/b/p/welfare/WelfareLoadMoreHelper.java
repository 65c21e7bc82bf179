/*
 * List resource handler for the welfare screen. The error view comes from the activity, and a
 * network error opens the disconnect screen and finishes the activity. On success, the base class
 * handling runs first, then all albums are added.
 */
package f.j.b.p.welfare;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.welfare.WelfareActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.home.model.ActivityResponse.ActivityResult2.ActivityEntity.FreeActivityAlbum;
import app.ui.resource.ListResourceHandler;

import java.util.List;

public class WelfareLoadMoreHelper extends ListResourceHandler<Resource<List<FreeActivityAlbum>>> {
    public final WelfareActivity activity;

    public WelfareLoadMoreHelper(WelfareActivity activity, RecyclerView recyclerView,
                                 BaseQuickAdapter adapter, View emptyView, int emptyLayoutId) {
        super(recyclerView, adapter, emptyView, emptyLayoutId);
        this.activity = activity;
    }

    @Override public View getErrorView() {
        return activity.getErrorView();
    }

    @Override public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override public void onSuccess(Resource<List<FreeActivityAlbum>> resource) {
        // The base class's success handling runs before the albums are appended.
        super.onSuccess(resource);

        adapter.addData(resource.data);
        // The whole album list comes in one response, so load-more is ended as soon as the data is
        // added.
        activity.bindings.adapter.loadMoreEnd();
    }
}
