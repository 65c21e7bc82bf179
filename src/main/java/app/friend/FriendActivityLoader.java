/*
 * Handles each page of the friend ranking list for FriendActivity after the base
 * ListResourceHandler has run. On a usable response it records the page total and friend count on
 * the activity, fills the own-rank bottom bar, hides the top stub, and either replaces or appends
 * the adapter data before advancing pageIndex. A response without data or list shows a no-data tip
 * on the first page and ends load-more. A network error opens NetDisconnectActivity and closes the
 * activity.
 */
package app.friend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.friend.FriendActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.resource.ListResourceHandler;
import app.gift.trade.FriendRankResponse;
import app.ui.binding.ContentStubBinding;
import app.ui.binding.UserRankingBinding;
import app.log.Logger2;
import app.util2.LogUtils;
import app.util2.ToastUtils;

import java.text.MessageFormat;

public class FriendActivityLoader extends ListResourceHandler<Resource<FriendRankResponse>> {
    public final FriendActivity activity;

    public FriendActivityLoader(FriendActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter, View loadingView, int limit) {
        super(recyclerView, adapter, loadingView, limit);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Resource<FriendRankResponse> result) {
        // The base handler runs first for every result, including the empty ones that return early
        // below.
        super.onSuccess(result);
        LogUtils.logVerbose("FriendActivity", "request friend list result =", result.data);
        if (result.data != null && result.data.getFriendList() != null) {
            FriendActivity.setPageCount(activity, result.data.getFriendList().getTotalPage());
            // loadedCount is the server total plus one. For example, a total of 7 stores 8, which
            // the first page then passes to showTotalFollowNum.
            activity.loadedCount = result.data.getFriendList().getTotalCount() + 1;
            if (activity.pageIndex == 1) {
                activity.showTotalFollowNum(activity.loadedCount);
            }
            FriendRankResponse.OwnRankEntry ownMessage = result.data.getOwnMessage();
            activity.ownRankEntry = ownMessage;
            if (ownMessage != null) {
                // The user's own rank fills the bottom bar, which shows once there is one.
                UserRankingBinding bottomBar = ((ContentStubBinding) activity.binding).includedBinding;
                bottomBar.rootLayout.setVisibility(View.VISIBLE);
                String avatarFrameUrl = ownMessage.getAvatarFrameUrl();
                bottomBar.tvUserRanking.setText(String.valueOf(ownMessage.getRank()));
                bottomBar.tvRankUsername.setText(ownMessage.getNickname());
                bottomBar.tvRankUserLevel.setText(MessageFormat.format(activity.getString(R.string.user_level), Integer.valueOf(ownMessage.getLevel())));
                bottomBar.ivRankUserIcon.updateIcons(ownMessage.getLogoPic(), avatarFrameUrl, false);
            }
            if (AppUtils.isStubInflated(((ContentStubBinding) activity.binding).topStub)) {
                AppUtils.getStubRoot(((ContentStubBinding) activity.binding).topStub).setVisibility(View.GONE);
            }
            // An empty list ends load-more without advancing pageIndex, while the count and bottom
            // bar set above still stand.
            if (AppUtils.isNullOrEmpty(result.data.getFriendList().getList())) {
                activity.bindings.adapter.loadMoreEnd();
                return;
            }
            // isResetting marks a reload from the first page. That response replaces the adapter
            // data once and clears the flag, and later pages are appended.
            if (activity.isResetting) {
                activity.isResetting = false;
                ((BaseQuickAdapter) activity.bindings.adapter).setNewData(result.data.getFriendList().getList());
            } else {
                ((BaseQuickAdapter) activity.bindings.adapter).addData(result.data.getFriendList().getList());
            }
            activity.bindings.adapter.loadMoreComplete();
            // pageIndex moves on only after a non-empty page, so the next request asks for the
            // following page.
            activity.pageIndex++;
        } else {
            // FriendActivity.getPage decides whether this was the first page. Only then are the
            // tip and zero count shown, the top stub hidden and the new-friend tip view removed.
            if (FriendActivity.getPage(activity) == 1) {
                ToastUtils.showShort(R.string.tip_no_data);
                Logger2.error("FriendActivity", "返回数据异常");
                if (activity.pageIndex == 1) {
                    activity.showTotalFollowNum(0);
                }
                AppUtils.setStubVisible(((ContentStubBinding) activity.binding).topStub, false);
                activity.headerBinding.newFriendItem.tipView.setVisibility(View.GONE);
            }
            activity.bindings.adapter.loadMoreEnd();
        }
    }

    @Override
    public void onNetworkError() {
        // A network error leaves the screen for NetDisconnectActivity instead of showing an error
        // inside the list.
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public View getErrorView() {
        return FriendActivity.getListView(activity);
    }
}
