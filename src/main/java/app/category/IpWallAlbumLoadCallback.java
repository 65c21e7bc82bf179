/*
 * Applies pages of AlbumInfo to the IP wall album list. Each non-empty page is appended and
 * advances the activity's pageIndex; otherwise load-more ends.
 */
package app.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.category.IPWallAlbumListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

import app.text.AppUtils;
import app.ui.resource.ListResourceHandler;

public class IpWallAlbumLoadCallback
        extends ListResourceHandler<Resource<List<AlbumInfo>>> {

    public final IPWallAlbumListActivity activity;

    public IpWallAlbumLoadCallback(IPWallAlbumListActivity activity,
                                   RecyclerView recyclerView, BaseQuickAdapter adapter,
                                   View footerLoadingView, int strategy) {
        super(recyclerView, adapter, footerLoadingView, strategy);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return activity.getErrorView();
    }

    /**
     * On network failure the disconnect activity opens and this one finishes.
     */
    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(com.miroria.wearkid.core.http.api.entity.Resource<List<AlbumInfo>> r) {
        super.onSuccess(r);

        // This check covers empty as well as null data, so an empty page ends load-more through
        // the no-argument loadMoreEnd and pageIndex stays put. For example, a page whose albums
        // were all filtered out stops paging here.
        if (AppUtils.isNullOrEmpty(r.data)) {
            activity.bindings.adapter.loadMoreEnd();
            return;
        }

        adapter.addData(r.data);
        activity.bindings.adapter.loadMoreComplete();
        // 加载下一页的页数递增
        activity.pageIndex++;
    }
}
