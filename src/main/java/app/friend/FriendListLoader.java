/*
 * Handles each page of the friend list for FriendListActivity after the base ListResourceHandler
 * has run. It stores the total page count in the view model's threshold and ends load-more on a
 * missing or empty page. Otherwise it puts the page into the adapter and advances pageIndex. A
 * network error opens NetDisconnectActivity and closes the activity.
 */
package app.friend;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.friend.FriendListActivity;
import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;
import com.miroria.wearkid.ui.widget.LoadingView;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.resource.ListResourceHandler;
import app.gift.trade.FriendRankResponse;
import app.util2.ToastUtils;

public final class FriendListLoader extends ListResourceHandler<Resource<FriendRankResponse>> {
    public final FriendListActivity activity;

    public FriendListLoader(FriendListActivity activity,
                            BottomSpaceRecyclerView recyclerView,
                            BaseQuickAdapter adapter,
                            LoadingView loadingView,
                            int limit) {
        super(recyclerView, adapter, loadingView, limit);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Resource<FriendRankResponse> resource) {
        super.onSuccess(resource);

        FriendRankResponse data = resource.data;
        if (data == null || data.getFriendList() == null) {
            // The no-data toast appears only for the first page, while later missing responses
            // just end load-more.
            if (activity.pageIndex == 1) {
                ToastUtils.showShort(R.string.tip_no_data);
            }

            activity.bindings.adapter.loadMoreEnd();
            return;
        }

        ((FriendListViewModel) activity.viewModel).threshold = data.getFriendList().getTotalPage();
        FriendRankResponse.FriendListPage friendListPage = data.getFriendList();

        if (AppUtils.isNullOrEmpty(friendListPage.getList())) {
            activity.bindings.adapter.loadMoreEnd();
            return;
        }

        // The choice follows the total page count, not pageIndex. With threshold 1 the single page
        // replaces the adapter data. With threshold 3, every page is appended, the first one
        // included.
        if (((FriendListViewModel) activity.viewModel).threshold == 1) {
            ((BaseQuickAdapter) activity.bindings.adapter).setNewData(data.getFriendList().getList());
        }else{
            ((BaseQuickAdapter) activity.bindings.adapter).addData(data.getFriendList().getList());
        }

        activity.bindings.adapter.loadMoreComplete();
        activity.pageIndex++;
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public View getErrorView() {
        return activity.getErrorView();
    }

}
