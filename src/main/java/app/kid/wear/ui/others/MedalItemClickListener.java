/*
 * Opens a list dialog of a medal group when a medal on the profile is tapped. It matches the
 * tapped medal to the first Achievement in the activity's friendList whose name is contained in
 * the medal's name.
 */
package app.kid.wear.ui.others;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.others.OthersHomePageActivity;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;
import com.miroria.wearkid.ui.others.adapter.MedalListAdapter;

import app.text.AppUtils;
import app.home.model.Achievement;
import app.barrage.widget.DialogUtils;

/**
 * 勋章点击监听
 */

public class MedalItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final OthersHomePageActivityBase activity;
    public final MedalListAdapter adapter;


    public MedalItemClickListener(OthersHomePageActivityBase activity, MedalListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter given at construction rather than the callback
        // argument, which gives it the Medal type.
        Achievement.Medal item = this.adapter.getItem(position);
        // A missing or empty friendList, or no item at the position, makes the tap do nothing.
        if (AppUtils.isNullOrEmpty(activity.friendList) || item == null) {
            return;
        }

        for (Achievement achievement : activity.friendList) {
            String medal = item.getName();
            // Matching is by substring in list order, so with overlapping names the earliest
            // achievement wins; an empty medal name never matches.
            if (!TextUtils.isEmpty(medal) && medal.contains(achievement.getName())) {
                // The cast requires the activity to be an OthersHomePageActivity.
                DialogUtils.showListDialog((OthersHomePageActivity) activity, achievement.getMedals());
                break;
            }
        }

    }
}
