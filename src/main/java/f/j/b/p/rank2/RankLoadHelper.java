/*
 * Applies rank page results to a rank list activity. The error view comes from the activity, and a
 * network error opens the disconnect screen and finishes the activity. On success, a page with
 * entries is appended to the adapter and advances pageIndex, while an empty page ends load-more.
 * Unless the result counts as empty, the user's own entry, when present, also fills the bottom
 * bar.
 */
package f.j.b.p.rank2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.learn.BaseRankListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import lesson.progress.LessonRankPage;
import app.ui.binding.ListPageBinding;
import app.ui.binding.RankBottombarBaseBinding;
import app.ui.resource.ListResourceHandler;

public class RankLoadHelper extends ListResourceHandler<Resource<LessonRankPage>> {
    public final BaseRankListActivity activity;

    public RankLoadHelper(BaseRankListActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter,
                          View emptyView, int layoutId) {
        super(recyclerView, adapter, emptyView, layoutId);
        this.activity = activity;
    }

    @Override public View getErrorView() {
        return activity.getErrorView();
    }

    @Override public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override public void onSuccess(Resource<LessonRankPage> resource) {
        // When the selected rank index is 1, an empty result only hides the placeholder view and
        // returns. The list's visibility is left as it was and the bottom bar is not filled.
        if (BaseRankListActivity.getRankSelectedIndex(activity) == 1) {
            if (activity.isRankListEmpty(resource)) {
                activity.bindings.view.setVisibility(View.INVISIBLE);
                return;
            }
            if (AppUtils.isNullOrEmpty(resource.data.getRank_list().getList())) {
                activity.bindings.view.setVisibility(View.INVISIBLE);
                return;
            }
        }

        // From here the list is shown and the placeholder hidden, for the other indexes and for a
        // non-empty result on index 1.
        activity.bindings.recyclerView.setVisibility(View.VISIBLE);
        activity.bindings.view.setVisibility(View.INVISIBLE);

        // An empty result ends load-more and returns before the bottom bar is touched.
        if (activity.isRankListEmpty(resource)) {
            activity.bindings.adapter.loadMoreEnd();
            return;
        }
        // A null or empty entry list also ends load-more, but unlike the case above it still goes
        // on to fill the bottom bar.
        if (AppUtils.isNullOrEmpty(resource.data.getRank_list().getList())) {
            activity.bindings.adapter.loadMoreEnd();
        } else {
            ((BaseQuickAdapter) activity.bindings.adapter).addData(resource.data.getRank_list().getList());
            activity.bindings.adapter.loadMoreComplete();
            // pageIndex grows only after a page that added entries, so an empty page leaves it
            // unchanged.
            activity.pageIndex++;
        }

        /*
        * 我的排行情况
        * */
        LessonRankPage.LessonRankEntry ranker = resource.data.getUser_rank();
        // The total count of the rank list is given to getUserRanking to build the text in the
        // rank slot.
        int onLineRank = resource.data.getRank_list().getTotal_count();

        // The user's own rank fills the bottom bar, which shows once there is one.
        if (ranker != null) {
            RankBottombarBaseBinding bottomBar = ((ListPageBinding) activity.binding).inHeaderBindingCoverView;
            bottomBar.rootLayout.setVisibility(View.VISIBLE);
            String avatarFrameUrl = ranker.getAvatarFrameUrl();
            bottomBar.rankText.setText(ranker.getUserRanking(onLineRank));
            bottomBar.usernameText.setText(ranker.getNick_name());
            // The level slot shows the entry's victory count, turned into a string.
            bottomBar.levelText.setText(String.valueOf(ranker.getVictory_count()));
            bottomBar.userIconWidget.updateIcons(ranker.getLogo_pic(), avatarFrameUrl, false);
        }
    }
}
