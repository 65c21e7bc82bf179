/*
 * Fills the medal section of the home page from an achievement list Resource. The achievements are
 * merged into one medal list. When that list is non-empty, a header line shows the owned count
 * with the number colored, and a fresh MedalListAdapter is bound to the recycler view. Finally the
 * empty-state text and the info layout are toggled as opposites.
 */
package app.mine.home;

import android.view.View;
import android.widget.TextView;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;
import com.miroria.wearkid.ui.others.adapter.MedalListAdapter;

import app.ui.binding.UserCenterBinding;
import app.text.AppUtils;
import app.home.model.Achievement;

import java.util.List;
import androidx.lifecycle.Observer;

public class MedalObserver implements Observer {

    public final MineHomePageActivity activity;

    public MedalObserver(MineHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        Resource<List<Achievement>> achievementList = (Resource<List<Achievement>>) object;

        // Errors and empty data return early, which leaves both visibilities as they were.
        if (achievementList.status == Resource.Status.ERROR ||
                AppUtils.isNullOrEmpty(achievementList.data)) {
            return;
        }

        final List<Achievement.Medal> medalList = Achievement.mergeMedalList(achievementList.data, false);
        boolean hasMedal = !AppUtils.isNullOrEmpty(medalList);

        if (hasMedal) {
            String prefix = activity.getString(R.string.mine_get_medal_number_prefix);
            int count = Achievement.getOwnSize(achievementList.data);
            // The text is prefix + count + suffix. The color span starts after the prefix and runs
            // for ownSizeLength(count) chars, so a 4-char prefix with a length of 2 colors indices
            // 4 to 6.
            final String text = AppUtils.concat(prefix, count, activity.getString(R.string.get_medal_number_suffix));

            final TextView textView = ((UserCenterBinding) MineHomePageActivity.getViewBinding(activity)).timeText;
            textView.setText(AppUtils.createColoredSpannable(activity,
                    R.color.color_FF5710, text,
                    prefix.length(), prefix.length() + Achievement.ownSizeLength(count)));

            // A new adapter is created on every change. The click listener gets the raw
            // achievements rather than the merged medals, so it can look up whole groups.
            MedalListAdapter adapter = new MedalListAdapter();
            adapter.bindToRecyclerView(((UserCenterBinding) activity.binding).recyclerView);
            adapter.setOnItemClickListener(new MedalItemClickListener(activity, adapter, achievementList.data));
            adapter.setNewData(medalList);
        }

        ((UserCenterBinding) MineHomePageActivity.getPageBinding(activity)).statusText
                .setVisibility(hasMedal ? View.GONE : View.VISIBLE);
        ((UserCenterBinding) activity.binding).infoLayout
                .setVisibility(hasMedal ? View.VISIBLE : View.GONE);
    }
}
