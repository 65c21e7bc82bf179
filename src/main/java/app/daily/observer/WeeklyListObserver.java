/*
 * Renders weekly task data into a DailyWeeklyFragment. Errors show the network error view, and a
 * missing or empty task list shows the empty view. Otherwise the task list goes into the adapter,
 * the recommend view is shown only when a subject id exists, and the rank avatar slots are filled
 * from the rank user list, hiding each slot that has no URL.
 */
package app.daily.observer;

import android.text.TextUtils;
import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.fragment.DailyWeeklyFragment;

import androidx.lifecycle.Observer;

import app.text.AppUtils;
import family.clockin.WeeklyTasks;
import app.image.ImageLoader;

import java.util.List;

public class WeeklyListObserver implements Observer<Resource<WeeklyTasks>> {

    public final DailyWeeklyFragment fragment;

    public WeeklyListObserver(DailyWeeklyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<WeeklyTasks> data) {
        // A loading result leaves the current view untouched.
        if (data.status == Resource.Status.LOADING) {
            return;
        }
        if (data.status == Resource.Status.ERROR) {
            ((app.ui.binding.DailyFragmentWeeklyBinding) fragment.binding).loadingLayout.showNetworkError();
        } else if (data.data == null || AppUtils.isNullOrEmpty(data.data.getWeeklyTaskList())) {
            ((app.ui.binding.DailyFragmentWeeklyBinding) fragment.binding).loadingLayout.showEmpty();
        } else {
            ((app.ui.binding.DailyFragmentWeeklyBinding) fragment.binding).loadingLayout.showContent();
            fragment.weeklyAdapter.setNewData(data.data.getWeeklyTaskList());
            fragment.weeklyAdapter.loadMoreEnd();

            // 周榜头像
            fragment.recommendView.setVisibility(TextUtils.isEmpty(data.data.getSubjectId()) ? View.INVISIBLE : View.VISIBLE);
            // The list may be null or shorter than the avatar array; missing entries count as
            // having no URL.
            List<WeeklyTasks.RankMember> rankUserList = data.data.getRankUserList();
            // Index after the last avatar given a URL. With three views and URLs at indexes 0 and 1 it ends at
            // 2, so the loop below hides only index 2.
            int shown = 0;
            for (int i = 0; i < fragment.rankAvatarViews.length; i++) {
                String avatarUrl = null;
                if (rankUserList != null && i < rankUserList.size()) {
                    avatarUrl = rankUserList.get(i).getLogoPic();
                }
                if (!TextUtils.isEmpty(avatarUrl)) {
                    fragment.rankAvatarViews[i].setVisibility(View.VISIBLE);
                    // Number views may be null per slot, so each is checked, while avatar views
                    // are used without a check.
                    if (fragment.rankNumberViews[i] != null)
                        fragment.rankNumberViews[i].setVisibility(View.VISIBLE);
                    // R.drawable.img_head_default is passed as the default image for the avatar.
                    ImageLoader.getInstance().loadImage(fragment.getContext(), avatarUrl, R.drawable.img_head_default, fragment.rankAvatarViews[i]);
                    shown = i + 1;
                } else {
                    // GONE removes the slot from layout, so the row collapses instead of keeping a
                    // blank space.
                    fragment.rankAvatarViews[i].setVisibility(View.GONE);
                    if (fragment.rankNumberViews[i] != null)
                        fragment.rankNumberViews[i].setVisibility(View.GONE);
                }
            }
            // hide the views left after the shown avatars
            while (shown < fragment.rankAvatarViews.length) {
                // Every slot from shown onward already got GONE in the first loop, so this pass
                // only re-applies it.
                fragment.rankAvatarViews[shown].setVisibility(View.GONE);
                if (fragment.rankNumberViews[shown] != null)
                    fragment.rankNumberViews[shown].setVisibility(View.GONE);
                shown++;
            }
        }
    }
}
