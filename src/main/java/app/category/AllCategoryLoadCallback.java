/*
 * Applies loaded pages of MultiItemEntity rows to the all-category list. Each page with data is
 * appended and advances the activity's page counter; a page without data ends load-more.
 */
package app.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miroria.wearkid.ui.category.AllCategoryActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

import app.ui.resource.ListResourceHandler;

public class AllCategoryLoadCallback
        extends ListResourceHandler<com.miroria.wearkid.core.http.api.entity.Resource<List<MultiItemEntity>>> {

    public final AllCategoryActivity activity;

    public AllCategoryLoadCallback(AllCategoryActivity activity,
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
     * A network failure replaces the screen: the disconnect activity is started and this one is
     * finished.
     */
    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(com.miroria.wearkid.core.http.api.entity.Resource<List<MultiItemEntity>> r) {
        super.onSuccess(r);

        // Null data ends load-more with loadMoreEnd(true) and leaves pageIndex unchanged. A
        // non-null empty list is still appended and still advances pageIndex.
        if (r.data == null) {
            activity.bindings.adapter.loadMoreEnd(true);
            return;
        }

        adapter.addData(r.data);
        activity.bindings.adapter.loadMoreComplete();
        // 加载下一页的页数递增
        activity.pageIndex++;
    }
}
