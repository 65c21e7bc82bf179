/*
 * Applies like-list responses to LikeListActivity's adapter, background and footer text. onSuccess
 * shows the background first. A non-empty page replaces or appends adapter data and advances
 * pageIndex, and an empty page sets the footer message and ends loading more. A null page also
 * ends loading, with a no-data toast only on the first page. A network error opens the
 * disconnected screen and closes this one.
 */
package app.friend;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.friend.LikeListActivity;
import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;
import com.miroria.wearkid.ui.widget.LoadingView;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.gift.trade.FriendRankResponse;
import app.ui.binding.RankListBaseBinding;
import app.ui.resource.ListResourceHandler;
import app.util2.ToastUtils;

import java.text.MessageFormat;

/**
 * 喜欢列表页面资源加载
 */
public final class LikeListLoadHandler extends ListResourceHandler<Resource<FriendRankResponse.FriendListPage>> {

    /**
     * Feeds like-list pages into the adapter; activity.pageIndex is the next page to load and advances
     * only after a non-empty page.
     */
    public final LikeListActivity activity;

    /**
     * pageSize is passed only to ListResourceHandler; this class never reads it.
     */
    public LikeListLoadHandler(LikeListActivity activity, BottomSpaceRecyclerView recyclerView, BaseQuickAdapter adapter,
            LoadingView loadingView, int pageSize) {
        super(recyclerView, adapter, loadingView, pageSize);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return activity.getErrorView();
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        // Finishing after the start leaves the network screen in place of the like list rather
        // than stacked above it.
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<FriendRankResponse.FriendListPage> body) {
        super.onSuccess(body);
        ((RankListBaseBinding) activity.binding).rankBackground.setVisibility(View.VISIBLE);

        FriendRankResponse.FriendListPage data = body.data;
        if (data != null) {
            if (AppUtils.isNullOrEmpty(data.getList())) {
                // A zero max means no cap, so the time-limit text is used. For example, totalCount
                // 1000 with max 1000 shows the capped-count text formatted with 1000, while max 0
                // never does.
                if (data.getTotalCount() >= data.getMaxTotalCount() && data.getMaxTotalCount() != 0) {
                    if (activity.likeLoadMoreView != null) {
                        activity.likeLoadMoreView.text = MessageFormat.format(activity
                                .getString(R.string.only_show_ten_hundred_data), data.getMaxTotalCount());
                    }
                } else {
                    if (activity.likeLoadMoreView != null) {
                        activity.likeLoadMoreView.text = activity.getString(R.string.only_show_limit_time_data);
                    }
                }
                // The background is cleared only when the first page is empty, and stays for a
                // list that runs out after earlier pages.
                if (activity.pageIndex == 1) {
                    ((RankListBaseBinding) activity.binding).rankBackground.setBackground(null);
                }
                activity.bindings.adapter.loadMoreEnd();
            } else {
                // LikeListViewModel sets threshold to the total page count. A one-page result
                // therefore replaces the adapter data, while larger totals append each page.
                if (((LikeListViewModel) activity.viewModel).threshold == 1) {
                    ((BaseQuickAdapter) activity.bindings.adapter).setNewData(data.getList());
                } else {
                    ((BaseQuickAdapter) activity.bindings.adapter).addData(data.getList());
                }
                if (activity.likeLoadMoreView != null) {
                    // The footer text is cleared so a limit message from an earlier empty response
                    // does not linger.
                    activity.likeLoadMoreView.text = "";
                }
                activity.bindings.adapter.loadMoreComplete();
                activity.pageIndex++;
            }
        } else {
            if (activity.pageIndex == 1) {
                ToastUtils.showShort(R.string.tip_no_data);
            }
            activity.bindings.adapter.loadMoreEnd();
        }
    }
}
