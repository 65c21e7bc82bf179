/*
 * Applies each page of book results to the activity's book adapter, with the activity's pageIndex
 * acting as the shared paging cursor. onSuccess replaces the list on page 1, appends on later
 * pages, and ends load-more when a later page comes back empty. Network errors open the disconnect
 * screen and close the activity.
 */
package app.library.wishlist;

import app.ui.binding.WishBookBaseBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.library.wishlist.WishBookListActivity;
import com.miroria.wearkid.ui.library.wishlist.WishBookListAdapter;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.resource.ListResourceHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WishBookListLoadMoreHolder extends ListResourceHandler {
    private final WishBookListActivity activity;

    public WishBookListLoadMoreHolder(WishBookListActivity activity,
                                      RecyclerView listView, WishBookListAdapter adapter, View loadingEmptyView, int tipMode) {
        super(listView, adapter, loadingEmptyView, tipMode);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return AppUtils.getViewStubInflatedView(((WishBookBaseBinding) activity.binding).errorViewStub);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource resource) {
        super.onSuccess(resource);
        // An empty page 1 still takes the else branch, so the adapter is reset to empty. pageIndex
        // advances only when a page was applied, for example from 1 to 2 after the first page, and
        // stays put once load-more has ended.
        if (AppUtils.isNullOrEmpty((Collection) resource.data) && activity.pageIndex != 1) {
            // 没有更多了，加载结束
            activity.bookAdapter.loadMoreEnd();
        } else {
            if (activity.pageIndex == 1) {
                activity.bookAdapter.setNewData((List) resource.data);
            } else {
                activity.bookAdapter.addData(resource.data == null ? new ArrayList() : (List) resource.data);
                activity.bookAdapter.loadMoreComplete();
            }
            activity.pageIndex ++;
        }
    }

}
