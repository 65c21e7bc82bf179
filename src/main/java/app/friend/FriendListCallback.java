/*
 * Handles each loaded page of the friend-application list on the new-friend screen. The base
 * handler runs first. Then, when data is present, the totals are copied into the activity, the
 * title is refreshed for the first page only, and rows are either replaced or appended depending
 * on the total page count. pageIndex advances only when a non-empty page arrives, so the next
 * request asks for the following page. A network error opens the disconnect screen and closes this
 * one.
 */
package app.friend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.friend.NewFriendListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.gift.trade.FriendPage;
import app.ui.resource.ListResourceHandler;

/**
 * @description 加载朋友列表
 */
public class FriendListCallback extends ListResourceHandler<Resource<FriendPage>> {

    public final NewFriendListActivity activity;


    public FriendListCallback(NewFriendListActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter,
            View loadingView, int reloadButtonResId) {
        super(recyclerView, adapter, loadingView, reloadButtonResId);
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
    public void onSuccess(Resource<FriendPage> result) {
        super.onSuccess(result);
        // A null payload leaves the totals, the title and pageIndex unchanged.
        if (result.data != null) {
            activity.totalPage = result.data.getTotalPage();
            activity.totalCount = result.data.getTotalCount();

            int count = activity.totalCount;
            if (activity.pageIndex == 1) {
                activity.updateTitle(count);
            }

            if (AppUtils.isNullOrEmpty(result.data.getList())) {
                activity.bindings.adapter.loadMoreEnd();
            } else {
                // With totalPage 1, the list is replaced and loading ends. With totalPage 3 and
                // pageIndex 1, the rows are appended, load-more completes and pageIndex becomes 2.
                if (activity.totalPage == 1) {
                    ((BaseQuickAdapter) activity.bindings.adapter).setNewData(result.data.getList());
                    activity.bindings.adapter.loadMoreEnd();
                } else {
                    ((BaseQuickAdapter) activity.bindings.adapter).addData(result.data.getList());
                    activity.bindings.adapter.loadMoreComplete();
                }
                activity.pageIndex++;
            }
        }
    }
}
