/*
 * Applies album pages, typed like AlbumListViewModel.albumsLiveData, to the category list
 * activity. Each page with data is appended and advances its pageIndex, while a data-less page
 * ends load-more.
 */
package app.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.category.CategoryListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

import app.ui.resource.ListResourceHandler;

public class CategoryListLoadCallback
        extends ListResourceHandler<com.miroria.wearkid.core.http.api.entity.Resource<List<AlbumInfo>>> {

    public final CategoryListActivity activity;

    public CategoryListLoadCallback(CategoryListActivity activity,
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
     * Network failures start the disconnect screen and finish the list activity.
     */
    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(com.miroria.wearkid.core.http.api.entity.Resource<List<AlbumInfo>> r) {
        super.onSuccess(r);

        // Unlike the all-category callback, null data calls loadMoreEnd(false). An empty but
        // non-null list, such as a page whose albums were all VIP, is appended and still advances
        // pageIndex.
        if (r.data == null) {
            activity.bindings.adapter.loadMoreEnd(false);
            return;
        }

        adapter.addData(r.data);
        activity.bindings.adapter.loadMoreComplete();
        // 加载下一页的页数递增
        activity.pageIndex++;
    }
}
