/*
 * Handles taps on the pool's level selector. It sends a trace event carrying the currently
 * selected level name and builds an array of all level names from the activity's levelList. It
 * then opens WishListLevelActivity for a result with request code 100, passing the names and the
 * selected index.
 */
package app.library.wishlist;

import android.content.Intent;
import android.view.View;

import com.miroria.wearkid.core.http.api.entity.library.wishlist.PoolLevelItem;
import com.miroria.wearkid.ui.library.wishlist.WishListLevelActivity;
import com.miroria.wearkid.ui.library.wishlist.WishListPoolActivity;

import app.analytics.PageEvent;
import app.text.AppUtils;
import app.util2.ThrottledClickListener;

/**
 * 选择等级
 */
public final class WishListPoolLevelClickListener extends ThrottledClickListener {

    private final WishListPoolActivity activity;

    public WishListPoolLevelClickListener(WishListPoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {

        AppUtils.sendRequestType4(56838);

        String[] mLevelData;
        // A null levelList gives an empty array, so the picker opens with no entries instead of
        // failing.
        if (activity.levelList != null) {
            mLevelData = new String[activity.levelList.size()];
        } else {
            mLevelData = new String[0];
        }
        for (int i = 0; i < mLevelData.length; i++) {
            mLevelData[i] = "";
        }
        if (activity.levelList != null) {
            int index = 0;
            // Entries start as empty strings and are overwritten in list order, so index i matches
            // levelList.get(i) and the passed selectedLevelIndex.
            for (PoolLevelItem block : activity.levelList) {
                mLevelData[index++] = block.getLevel_name();
            }
        }

        PageEvent.Builder event = AppUtils.newTraceEvent(56838);
        PoolLevelItem selectedLevel = activity.selectedLevel;
        // A missing selection or a null level name is sent as an empty gradeInterval.
        String levelName = selectedLevel == null || selectedLevel.getLevel_name() == null ? "" : selectedLevel.getLevel_name();
        event.putExtra("gradeInterval", levelName).build().send();

        Intent intent = new Intent(activity, WishListLevelActivity.class);
        intent.putExtra("level_data", mLevelData);
        intent.putExtra("level_index", activity.selectedLevelIndex);
        activity.startActivityForResult(intent, 100);
    }
    
}
