/*
 * Turns each non-loading status of the daily rank view model into list and screen-state changes on
 * the fragment. An error or an empty page shows a full-screen network-error or empty state when
 * the adapter has no rows yet, and otherwise only changes the load-more footer. A successful page
 * is appended to the adapter, the footer is marked complete or ended by comparing current and
 * total page, and the user's own rank fills the bottom bar. It reads the view model's public
 * fields, so it depends on them being set before the status value arrives, which the view model's
 * success handler does.
 */
package app.safe.rank.callback;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.safe.fragment.PelviRexRankDailyFragment;

import androidx.lifecycle.Observer;

import lesson.progress.LessonRankPage;
import app.ui.binding.RankBottombarBaseBinding;
import app.ui.binding.SafeEduFragmentRankBinding;
import app.safe.rank.viewmodel.PelviRexRankDailyViewModel;

public class PelviRexRankDailyObserver implements Observer<Resource<Void>> {

    public final PelviRexRankDailyFragment fragment;

    public PelviRexRankDailyObserver(PelviRexRankDailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<Void> resource) {
        // LOADING values are ignored; only finished requests update the UI.
        if (resource.status != Resource.Status.LOADING) {

            if (resource.status == Resource.Status.ERROR) {
                // An empty adapter means the first page failed, so the whole screen shows the
                // network error; otherwise only the footer reports a failed load-more.
                if (fragment.adapter.getItemCount() == 0) {
                    ((SafeEduFragmentRankBinding) fragment.binding).loadingLayout.showNetworkError();
                } else {
                    fragment.adapter.loadMoreFail();
                }
                return;
            }

            // items holds only the page just fetched, not the whole list, so an empty page ends
            // paging without clearing rows already shown.
            if (((PelviRexRankDailyViewModel) fragment.viewModel).items.isEmpty()) {
                if (fragment.adapter.getItemCount() == 0) {
                    ((SafeEduFragmentRankBinding) fragment.binding).loadingLayout.showEmpty();
                } else {
                    fragment.adapter.loadMoreEnd();
                }
                return;
            }

            ((SafeEduFragmentRankBinding) fragment.binding).loadingLayout.showContent();
            // Appends rather than replaces, so rows accumulate across pages: page 1 gives 20 rows,
            // and page 2 brings the adapter to 40.
            fragment.adapter.addData(((PelviRexRankDailyViewModel) fragment.viewModel).items);

            final PelviRexRankDailyViewModel viewModel = (PelviRexRankDailyViewModel) fragment.viewModel;
            // On the last page, for example currentPage 3 of totalPage 3, the footer is ended, so
            // the load-more listener is not asked for more.
            final boolean hasMore = viewModel.currentPage < viewModel.totalPage;
            if (hasMore) {
                fragment.adapter.loadMoreComplete();
            } else {
                fragment.adapter.loadMoreEnd();
            }
            {
                LessonRankPage.LessonRankEntry userRank = viewModel.userRank;
                int totalCount = viewModel.totalCount;

                if (fragment.viewHider == null) {
                    throw null;
                }
                // The user's own rank fills the bottom bar, which shows once there is one.
                if (userRank != null) {
                    RankBottombarBaseBinding bottomBar = ((SafeEduFragmentRankBinding) fragment.binding).bottomBarInclude;
                    bottomBar.rootLayout.setVisibility(View.VISIBLE);
                    String avatarFrameUrl = userRank.getAvatarFrameUrl();
                    // The rank text is built from the user's entry together with the list's total
                    // count.
                    bottomBar.rankText.setText(userRank.getUserRanking(totalCount));
                    bottomBar.usernameText.setText(userRank.getNick_name());
                    bottomBar.levelText.setText(String.format(fragment.getString(R.string.new_concept_unit_lesson), Integer.valueOf(userRank.getLesson_count())));
                    bottomBar.userIconWidget.updateIcons(userRank.getLogo_pic(), avatarFrameUrl, false);
                }
            }
        }
    }
}
