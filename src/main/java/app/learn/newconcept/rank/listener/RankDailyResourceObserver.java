/*
 * Turns each load-state change of the daily rank view model into list and layout updates on the
 * fragment. LOADING is ignored. ERROR and an empty page each choose between a full-screen layout
 * and an adapter load-more state, depending on whether rows are already listed. A page with rows
 * is appended, and load-more is completed or ended by comparing page with totalPage. State is read
 * from the view model's fields, not from the resource, so those fields must be set before the
 * state is posted, as the view model's handler does.
 */
package app.learn.newconcept.rank.listener;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.newconcept.fragment.NewConceptRankDailyFragment;

import androidx.lifecycle.Observer;

import lesson.progress.LessonRankPage.LessonRankEntry;
import app.ui.binding.KnowledgeRankBinding;
import app.ui.binding.RankBottombarBaseBinding;
import app.learn.newconcept.rank.viewmodel.RankDailyViewModel;

public class RankDailyResourceObserver implements Observer {

    public final NewConceptRankDailyFragment fragment;

    public RankDailyResourceObserver(NewConceptRankDailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Resource<?> resource = (Resource<?>) o;
        if (Resource.Status.LOADING == resource.status) {
            return;
        }
        // An error shows the error layout only when no rows are listed yet. Otherwise it fails the
        // current load-more.
        if (Resource.Status.ERROR == resource.status) {
            if (fragment.adapter.getItemCount() == 0) {
                KnowledgeRankBinding binding = fragment.binding;
                binding.loadingLayout.showNetworkError();
            } else {
                fragment.adapter.loadMoreFail();
            }
            return;
        }
        RankDailyViewModel viewModel = fragment.viewModel;
        // items holds only the latest page, because the view model clears it on each response.
        // Empty here means that page had no rows, and rows already shown stay while load-more
        // ends.
        if (viewModel.items.isEmpty()) {
            if (fragment.adapter.getItemCount() == 0) {
                KnowledgeRankBinding binding = fragment.binding;
                binding.loadingLayout.showEmpty();
            } else {
                fragment.adapter.loadMoreEnd();
            }
            return;
        }
        KnowledgeRankBinding binding = fragment.binding;
        binding.loadingLayout.showContent();
        // Appending builds the full list one page at a time, since each call carries only the
        // newest page.
        fragment.adapter.addData(fragment.viewModel.items);

        // For example, page 1 of 3 completes load-more so the adapter can ask again, while page 3
        // of 3 ends it.
        boolean hasNextPage = viewModel.page < viewModel.totalPage;
        if (hasNextPage) {
            fragment.adapter.loadMoreComplete();
        } else {
            fragment.adapter.loadMoreEnd();
        }
        LessonRankEntry userRank = viewModel.userRank;
        int totalCount = viewModel.totalCount;
        if (fragment.rankHeaderHolder == null) {
            throw new NullPointerException();
        }
        // The user's own rank fills the bottom bar, which shows once there is one.
        if (userRank != null) {
            RankBottombarBaseBinding bottomBar = fragment.binding.bottomBar;
            bottomBar.rootLayout.setVisibility(View.VISIBLE);
            String avatarFrameUrl = userRank.getAvatarFrameUrl();
            // The rank text comes from the entry's getUserRanking with the total count. The level
            // text puts lesson_count into the unit-lesson string resource.
            bottomBar.rankText.setText(userRank.getUserRanking(totalCount));
            bottomBar.usernameText.setText(userRank.getNick_name());
            bottomBar.levelText.setText(String.format(fragment.getString(R.string.new_concept_unit_lesson), Integer.valueOf(userRank.getLesson_count())));
            bottomBar.userIconWidget.updateIcons(userRank.getLogo_pic(), avatarFrameUrl, false);
        }
    }
}
