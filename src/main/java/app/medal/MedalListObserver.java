/*
 * Handles the result of loading medal groups for MedalListActivity. With empty data it hides the
 * group view and shows the error stub. Otherwise it counts the achievements that own a medal,
 * writes that count highlighted into the title, and builds a flat list for the activity's adapter:
 * a TitleItem per group, followed by one medal section per achievement. A network error opens
 * NetDisconnectActivity and closes this activity. A retry reloads the list through MedalViewModel
 * using the logged-in user's uid.
 */
package app.medal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.medal.MedalListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.ui.resource.RetryResourceHandler;
import app.home.model.Achievement;
import app.home.model.Achievement.AchievementGroup;
import app.home.model.Achievement.Medal;
import app.ui.binding.SpaceRecyclerBinding;
import app.mine.multiitem.MineMultiItem;
import app.mine.multiitem.TitleItem;
import app.util2.JsonUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MedalListObserver extends RetryResourceHandler<Resource<List<AchievementGroup>>> {

    public final MedalListActivity activity;

    public MedalListObserver(MedalListActivity activity, RecyclerView listView,
            BaseQuickAdapter adapter, View errorView) {
        super(listView, adapter, errorView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        // The error view is inflated from emptyStub only when it is requested.
        return AppUtils.inflateStub(
                ((SpaceRecyclerBinding) activity.binding).emptyStub);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<AchievementGroup>> resource) {
        // The empty branch skips super.onSuccess and uses errorStub to show the empty state.
        if (AppUtils.isNullOrEmpty(resource.data)) {
            ((SpaceRecyclerBinding) activity.binding).group.setVisibility(View.INVISIBLE);
            AppUtils.inflateStubWithVisibility(((SpaceRecyclerBinding) activity.binding).errorStub, false);
        } else {
            super.onSuccess(resource);
            ((SpaceRecyclerBinding) activity.binding).group
                    .setVisibility(View.VISIBLE);

            // count the achievements that own at least one medal
            int ownCount = 0;
            // The count is per achievement, not per medal, because of the break. An achievement
            // with medals owned, owned, not owned adds 1.
            for (AchievementGroup group : resource.data) {
                for (Achievement achievement : group.getAchievements()) {
                    if (AppUtils.isNullOrEmpty(achievement.getMedals())) {
                        continue;
                    }
                    for (Medal medal : achievement.getMedals()) {
                        if (medal.isHave()) {
                            ownCount++;
                            break;
                        }
                    }
                }
            }
            ((SpaceRecyclerBinding) activity.binding).titleView
                    .setText(AppUtils.highlightText(activity, R.color.color_FF5710,
                            MessageFormat.format(activity.getString(R.string.medal_size), Integer.valueOf(ownCount)), 3,
                            Achievement.ownSizeLength(ownCount) + 3));

            BaseQuickAdapter adapter = activity.bindings.adapter;
            ArrayList<MineMultiItem> items = new ArrayList<>();
            for (AchievementGroup group : resource.data) {
                // Every group gets a title, even when all of its achievements are skipped for
                // having no medals.
                items.add(new TitleItem(group.getName()));
                for (Achievement achievement : group.getAchievements()) {
                    if (AppUtils.isNullOrEmpty(achievement.getMedals())) {
                        continue;
                    }
                    // An achievement that cannot level up always shows its first medal.
                    if (achievement.getCan_level_up() == 0) {
                        activity.addMedalSection(items, achievement.getMedals().get(0), achievement.getMedals());
                        continue;
                    }
                    // show the highest owned level, otherwise the first one
                    boolean added = false;
                    // Scanning from the end picks the highest owned index. Medals owned, owned,
                    // not owned select index 1; with none owned, the fallback below uses index 0.
                    for (int index = achievement.getMedals().size() - 1; index >= 0; index--) {
                        Medal medal = achievement.getMedals().get(index);
                        if (medal.isHave()) {
                            activity.addMedalSection(items, medal, achievement.getMedals());
                            added = true;
                            break;
                        }
                    }
                    if (!added) {
                        activity.addMedalSection(items, achievement.getMedals().get(0), achievement.getMedals());
                    }
                }
            }
            // Replaces all adapter data with the rebuilt list.
            adapter.setNewData(items);
        }
    }

    /**
     * The uid string from the session user is parsed with JsonUtils.parseLong before reloading.
     */
    @Override
    public void onRetry() {
        ((MedalViewModel) activity.viewModel)
                .loadMedalList(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid));
    }
}
