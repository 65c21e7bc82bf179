/*
 * Switches a two-tab rank screen to its friend tab. It points the scroll pauser, if there is one,
 * at the friend tab's recycler view, logs the friend page state when it exists, and then shows the
 * friend tab.
 */
package f.j.b.p.rank;

import android.view.View;

import com.miroria.wearkid.ui.rank.DoubleTabRankListActivity;

import recycler.support.RecyclerScrollPauser;

public class RankTabSecondClickListener implements View.OnClickListener {
    public final DoubleTabRankListActivity activity;

    public RankTabSecondClickListener(DoubleTabRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.scrollPauser != null) {
            RecyclerScrollPauser pauser = activity.scrollPauser;
            // Moves the scroll pauser to the friend tab's recycler view before the tab is shown.
            pauser.setRecyclerView(activity.friendTab.recyclerView);
        }

        // When friendRankPage is null, logPageState is skipped but showFriendTab still runs.
        if (activity.friendRankPage != null) {
            activity.logPageState(activity.friendRankPage);
        }

        activity.showFriendTab();
    }
}
