/*
 * Appends each page of the first rank tab to tabOneAdapter and updates the current user's rank
 * row, working on state held by LibraryRankActivity: the adapter, friendPageIndex, tabOneUserItem
 * and currentTab. A network error replaces the screen with the disconnect page, and error views
 * come from the binding's network-error stub.
 */
package app.library.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.library.LibraryRankActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.ui.binding.RecyclerPanelBinding;
import app.text.AppUtils;
import app.ui.resource.ListResourceHandler;
import book.rank.BookRankResult;
import app.wear.main.ui.rank.RankUserItem;

/**
 * Handles pages of the first rank tab. Each non-empty page is appended and advances friendPageIndex.
 */
public class RankLoadCallback extends ListResourceHandler<Resource<BookRankResult>> {
    public final LibraryRankActivity activity;

    public RankLoadCallback(LibraryRankActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter,
                            View view, int tipMode) {
        super(recyclerView, adapter, view, tipMode);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return AppUtils.inflateStub(((RecyclerPanelBinding) activity.binding).networkErrorViewStub);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<BookRankResult> resource) {
        super.onSuccess(resource);
        // rank内数据大于0时显示数据
        if (resource.data != null && resource.data.getRankList() != null && !AppUtils.isNullOrEmpty(resource.data.getRankList().getList())) {
            // addData appends to the rows already shown, so earlier pages stay in the list.
            activity.tabOneAdapter.addData(resource.data.getRankList().getList());
            activity.tabOneAdapter.loadMoreComplete();
            // 接口内的page升级
            activity.friendPageIndex++;
            // 当前用户排名item数据
            if (activity.tabOneUserItem == null && resource.data.getUserRank() != null) {
                BookRankResult.BookUserRank userRank = resource.data.getUserRank();
                activity.tabOneUserItem = new RankUserItem(userRank.getRank(), userRank.getNickname(), userRank.getLevel(), userRank.getLogoPic(),
                        resource.data.getRankList().getTotalCount(), userRank.getAvatarFrameUrl());
            }
            // 刷新当前用户item样式
            activity.showUserRank(activity.tabOneUserItem);
            ((RecyclerPanelBinding) activity.binding).emptyView.setVisibility(View.INVISIBLE);
            ((RecyclerPanelBinding) activity.binding).rvList.setVisibility(View.VISIBLE);
        } else {
            // Tab 1 shows the empty view only while it has no rows; an empty later page only ends load-more.
            if (activity.currentTab == 1 && activity.tabOneAdapter.getData().isEmpty()) {
                activity.showEmptyView();
            }
            // Called for every empty page, including the first, so load-more stops whether or not
            // the empty view was shown.
            activity.tabOneAdapter.loadMoreEnd();
        }
    }
}
