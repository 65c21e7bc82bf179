/*
 * Applies pages of PairedSubjectItem rows to the IP wall. Each page with data is appended and then
 * advances the activity's pageIndex; load-more ends when the data is null.
 */
package app.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.category.IPWallActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

import app.category.subject.PairedSubjectItem;
import app.ui.resource.ListResourceHandler;

public class IpWallLoadCallback
        extends ListResourceHandler<Resource<List<PairedSubjectItem>>> {

    public final IPWallActivity activity;

    public IpWallLoadCallback(IPWallActivity activity,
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
     * A network failure leaves the screen: NetDisconnectActivity starts and the activity finishes.
     */
    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(com.miroria.wearkid.core.http.api.entity.Resource<List<PairedSubjectItem>> r) {
        super.onSuccess(r);

        // Only null ends paging, via loadMoreEnd(true). An empty list adds no rows, yet pageIndex
        // still increases by one.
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
