/*
 * Handles album-page results for the popular subject list. An error shows the activity's error
 * view, a network error opens the disconnect screen and closes the activity, and a success with
 * data appends the albums to the adapter. The activity's pageIndex goes up only when data arrives,
 * so the next request asks for the following page; a success without data ends load-more.
 */
package app.popular.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.popular.PopularSubjectActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

import app.ui.resource.ListResourceHandler;

public class PopularLoadMoreHelper extends ListResourceHandler<Resource<List<AlbumInfo>>> {

    public final PopularSubjectActivity activity;

    public PopularLoadMoreHelper(PopularSubjectActivity activity,
                          RecyclerView list,
                          BaseQuickAdapter adapter,
                          View stateContainer,
                          int tipMode) {
        super(list, adapter, stateContainer, tipMode);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return activity.getErrorView();
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        // Finishing after the start call leaves the disconnect screen in place of this list.
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<AlbumInfo>> result) {
        super.onSuccess(result);
        // PopularViewModel posts a success without data when pages run out, so this branch ends
        // load-more and leaves pageIndex unchanged.
        if (result.data == null) {
            activity.bindings.adapter.loadMoreEnd(false);
        } else {
            adapter.addData(result.data);
            activity.bindings.adapter.loadMoreComplete();
            activity.pageIndex++;
        }
    }
}
