/*
 * Turns rank-list responses into screen state for NewRankListActivity, on top of
 * ListResourceHandler with a page size. On page 1, an empty response hides the failure view and
 * shows the top stub instead of the list. Otherwise it shows the list, appends the page's items,
 * advances activity.pageIndex and fills the bottom bar with the user's own rank; an empty page
 * ends load-more. Network errors open the disconnected screen and finish the activity. The error
 * view comes from the bottom stub.
 */
package f.j.b.p.rank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.rank.NewRankListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.binding.RankBottombarBaseBinding;
import app.ui.binding.RecyclerListBinding;
import app.home.model.RankListResponse;
import app.ui.resource.ListResourceHandler;

import java.text.MessageFormat;

public class RankListObserver extends ListResourceHandler<Resource<RankListResponse>> {

    public final NewRankListActivity activity;

    public RankListObserver(NewRankListActivity activity, RecyclerView recyclerView,
                            BaseQuickAdapter adapter, View loadingView, int pageSize) {
        super(recyclerView, adapter, loadingView, pageSize);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        // AppUtils.inflateStub supplies the error view from the bottom stub of the activity's
        // RecyclerListBinding.
        return AppUtils.inflateStub(((RecyclerListBinding) activity.binding).bottomStub);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<RankListResponse> resource) {
        // Only page 1 checks for emptiness first. With nothing to show, the method returns before
        // the list is made visible. On later pages, an empty result only ends load-more further
        // down.
        if (activity.pageIndex == 1) {
            if (NewRankListActivity.isRankListEmpty(activity, resource)) {
                activity.config.failView.setVisibility(View.INVISIBLE);
                AppUtils.inflateStubWithVisibility(((RecyclerListBinding) activity.binding).topStub, false);
                return;
            }
            RankListResponse.RankList ranks = resource.data.getRank_list();
            // A rank list whose item list is null or empty counts as empty on page 1, just like
            // missing data.
            if (AppUtils.isNullOrEmpty(ranks.getList())) {
                activity.config.failView.setVisibility(View.INVISIBLE);
                AppUtils.inflateStubWithVisibility(((RecyclerListBinding) activity.binding).topStub, false);
                return;
            }
        }

        ((RecyclerListBinding) activity.binding).recyclerView.setVisibility(View.VISIBLE);
        ((RecyclerListBinding) activity.binding).divider.setVisibility(View.INVISIBLE);
        ((RecyclerListBinding) activity.binding).emptyView.setVisibility(View.VISIBLE);
        // Empty data or an empty list ends paging. pageIndex advances only after items are
        // appended.
        if (NewRankListActivity.isRankListEmpty(activity, resource)) {
            activity.bindings.adapter.loadMoreEnd();
        } else {
            RankListResponse.RankList ranks = resource.data.getRank_list();
            if (AppUtils.isNullOrEmpty(ranks.getList())) {
                activity.bindings.adapter.loadMoreEnd();
            } else {
                ((BaseQuickAdapter) activity.bindings.adapter).addData(resource.data.getRank_list().getList());
                activity.bindings.adapter.loadMoreComplete();
                activity.pageIndex++;
            }

            // Runs whether or not items were appended, so the bottom bar is refreshed even on a
            // final empty page.
            RankListResponse.UserRank rankData = resource.data.getUser_rank();
            RankListResponse.RankList list = resource.data.getRank_list();
            // total_count from the rank list is passed to getUserRanking to produce the user's
            // rank text.
            int totalNum = list.getTotal_count();
            // The user's own rank fills the bottom bar, which shows once there is one.
            if (rankData != null) {
                RankBottombarBaseBinding bottomBar = ((RecyclerListBinding) activity.binding).includedBinding;
                // Only this path makes the bottom bar visible; this observer never hides it again.
                bottomBar.rootLayout.setVisibility(View.VISIBLE);
                String avatarFrameUrl = rankData.getAvatarFrameUrl();
                bottomBar.rankText.setText(rankData.getUserRanking(totalNum));
                bottomBar.usernameText.setText(rankData.getNick_name());
                // MessageFormat puts the experience value into the placeholder of the user_level
                // string.
                bottomBar.levelText.setText(MessageFormat.format(activity.getString(R.string.user_level), rankData.getExp()));
                bottomBar.userIconWidget.updateIcons(rankData.getLogo_pic(), avatarFrameUrl, false);
            }
        }

    }

}
