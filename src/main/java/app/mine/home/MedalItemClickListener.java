/*
 * Handles taps on the medal grid by mapping the tapped medal back to its achievement group and
 * showing all medals of that group in a list dialog. medalList holds Achievement entries, not
 * medals, because MedalObserver passes the raw achievement data.
 */
package app.mine.home;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;
import com.miroria.wearkid.ui.others.adapter.MedalListAdapter;

import app.barrage.widget.DialogUtils;
import app.text.AppUtils;
import app.home.model.Achievement;

import java.util.List;

public class MedalItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final MineHomePageActivity activity;
    public final MedalListAdapter adapter;
    public final List medalList;

    public MedalItemClickListener(MineHomePageActivity activity,
                                  MedalListAdapter adapter,
                                  List medalList) {
        this.activity = activity;
        this.adapter = adapter;
        this.medalList = medalList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Achievement.Medal medal = adapter.getItem(position);

        // Nothing happens for an empty achievement list or a null item at the tapped position.
        if (AppUtils.isNullOrEmpty(medalList) || medal == null) {
            return;
        }

        // Matching is by substring, so a medal named "Reading Star III" matches an achievement
        // named "Reading Star". The first match wins and the loop stops.
        for (Object item : medalList) {
            Achievement data = (Achievement) item;
            String name = medal.getName();
            if (!TextUtils.isEmpty(name) && name.contains(data.getName())) {
                DialogUtils.showListDialog(activity, data.getMedals());
                break;
            }
        }
    }
}
