/*
 * Shows the other user's medals. A non-error result with a non-empty achievement list is stored as
 * the activity's friendList and merged into a flat medal list. That list is summed up in a colored
 * count line and bound to a new adapter. With no achievements, or an empty merge, the no-medal
 * view shows and the medal group hides. Null results, error results and results with null data
 * leave the views unchanged.
 */
package app.kid.wear.ui.others;

import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.others.OthersHomePageActivity;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;
import com.miroria.wearkid.ui.others.adapter.MedalListAdapter;

import app.text.AppUtils;
import app.ui.binding.OthersProfileBaseBinding;
import app.home.model.Achievement;

import java.util.List;

/**
 * 他人勋章列表onChanged
 */

public class OthersMedalObserver implements Observer {

    public final OthersHomePageActivityBase activity;

    public OthersMedalObserver(OthersHomePageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        Resource<List<Achievement>> resource = (Resource<List<Achievement>>) object;
        if (resource != null) {
            // Any non-error status that carries data is handled, not only success.
            if (resource.data != null && resource.status != Resource.Status.ERROR) {
                boolean result = false;
                if (! AppUtils.isNullOrEmpty(resource.data)) {
                    // Kept on the activity so MedalItemClickListener can look up the group of a
                    // tapped medal.
                    activity.friendList = resource.data;
                    List<Achievement.Medal> mergeList = Achievement.mergeMedalList(activity.friendList, false);
                    if (! AppUtils.isNullOrEmpty(mergeList)) {
                        result = true;
                        String prefixStr = activity.getString(R.string.others_get_medal_number_prefix);
                        int ownSize = Achievement.getOwnSize(resource.data);
                        // The text is prefix, owned count, then suffix. The colored span starts
                        // right after the prefix, where the count begins, and runs for
                        // ownSizeLength(ownSize) characters. For a 4-character prefix it starts at
                        // index 4.
                        String content = prefixStr + ownSize + activity.getString(R.string.get_medal_number_suffix);
                        getBinding().medalCountView.setText(AppUtils.createColoredSpannable((OthersHomePageActivity) activity,
                                R.color.color_FF5710,
                                content,
                                prefixStr.length(),
                                prefixStr.length() + Achievement.ownSizeLength(ownSize)));

                        // 勋章
                        initMedalList(activity, mergeList);
                    }
                }
                // result is true only when a merged list was bound, and the two views switch
                // together, so exactly one of them is visible.
                getNoPacketBinding().noMedalView.setVisibility(result ? View.GONE : View.VISIBLE);
                getBinding().layoutGroup.setVisibility(result ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 显示勋章列表
     */
    private void initMedalList(OthersHomePageActivityBase activity, List<Achievement.Medal> medalList) {
        // A new adapter is built and bound on each update, taking the place of any earlier one on
        // the RecyclerView.
        MedalListAdapter medalListAdapter = new MedalListAdapter();
        medalListAdapter.bindToRecyclerView(getBinding().medalList);
        // The listener gets this adapter so it reads items from the list it is attached to.
        medalListAdapter.setOnItemClickListener(new MedalItemClickListener(activity, medalListAdapter));
        medalListAdapter.setNewData(medalList);
    }


    private OthersProfileBaseBinding getBinding() {
        return (OthersProfileBaseBinding) activity.binding;
    }

    /**
     * Returns the same binding as getBinding; the no-medal view is part of it.
     */
    private OthersProfileBaseBinding getNoPacketBinding() {
        return (OthersProfileBaseBinding) activity.binding;
    }
}
