/*
 * Appends each page of the second rank tab to tabTwoAdapter, advancing the activity's
 * wholePageIndex and keeping the current user's row in tabTwoUserItem. Network errors go to the
 * disconnect page, and error views come from the binding's network-error stub.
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
 * Second-tab counterpart of RankLoadCallback, using tabTwoAdapter, wholePageIndex and tabTwoUserItem.
 * It never shows the empty view or toggles the content holders.
 */
public class RankMoreLoadCallback extends ListResourceHandler<Resource<BookRankResult>> {
    public final LibraryRankActivity activity;

    public RankMoreLoadCallback(LibraryRankActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter,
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
        // Only a non-empty page is appended and advances wholePageIndex. Anything else ends load-more.
        if (resource.data != null && resource.data.getRankList() != null && !AppUtils.isNullOrEmpty(resource.data.getRankList().getList())) {
            activity.tabTwoAdapter.addData(resource.data.getRankList().getList());
            activity.tabTwoAdapter.loadMoreComplete();
            // 接口内的page升级
            activity.wholePageIndex++;
            // 当前用户排名item数据
            if (activity.tabTwoUserItem == null && resource.data.getUserRank() != null) {
                BookRankResult.BookUserRank userRank = resource.data.getUserRank();
                activity.tabTwoUserItem = new RankUserItem(userRank.getRank(), userRank.getNickname(), userRank.getLevel(), userRank.getLogoPic(),
                        resource.data.getRankList().getTotalCount(), userRank.getAvatarFrameUrl());
            }
            // 刷新当前用户item样式
            activity.showUserRank(activity.tabTwoUserItem);
        } else {
            // An empty first page also lands here, and the only effect is that load-more ends.
            activity.tabTwoAdapter.loadMoreEnd();
        }
    }
}
