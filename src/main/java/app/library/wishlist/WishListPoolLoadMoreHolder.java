/*
 * Applies each page of pool album results to the pool activity's adapter, with the activity's
 * pageIndex as the paging cursor. Page 1 replaces the adapter data, and later pages append and
 * complete load-more. An empty later page ends load-more without advancing pageIndex. Network
 * errors open the disconnect screen and finish the activity.
 */
package app.library.wishlist;

import app.ui.binding.WishListBaseBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.library.wishlist.WishListPoolActivity;
import com.miroria.wearkid.ui.library.wishlist.WishListPoolAdapter;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.resource.ListResourceHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WishListPoolLoadMoreHolder extends ListResourceHandler {

    private final WishListPoolActivity activity;

    public WishListPoolLoadMoreHolder(WishListPoolActivity activity,
                                      RecyclerView listView, WishListPoolAdapter adapter, View loadingEmptyView, int tipMode) {
        super(listView, adapter, loadingEmptyView, tipMode);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return AppUtils.getViewStubInflatedView(((WishListBaseBinding) activity.binding).errorStub);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource resource) {
        super.onSuccess(resource);
        if (AppUtils.isNullOrEmpty((Collection) resource.data) && activity.pageIndex != 1) {
            // 没有更多了，加载结束
            activity.adapter.loadMoreEnd();
        } else {
            if (activity.pageIndex == 1) {
                activity.adapter.setNewData((List) resource.data);
            } else {
                // A null later page is appended as an empty list, so addData never receives null.
                // On page 1 the data goes to setNewData as it is.
                activity.adapter.addData(resource.data == null ? new ArrayList() : (List) resource.data);
                activity.adapter.loadMoreComplete();
            }
            activity.pageIndex ++;
        }
    }

}
