/*
 * Switches a two-tab rank screen to its whole-rank tab. It points the scroll pauser, if there is
 * one, at that tab's recycler view, logs the whole-rank page state when it exists, and then loads
 * the whole rank list.
 */
package f.j.b.p.rank;

import android.view.View;

import com.miroria.wearkid.ui.rank.DoubleTabRankListActivity;

import recycler.support.RecyclerScrollPauser;

public class RankTabClickListener implements View.OnClickListener {
    public final DoubleTabRankListActivity activity;

    public RankTabClickListener(DoubleTabRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.scrollPauser != null) {
            RecyclerScrollPauser pauser = activity.scrollPauser;
            // Moves the scroll pauser to the whole tab's recycler view before the list loads.
            pauser.setRecyclerView(activity.wholeTab.recyclerView);
        }

        // When wholeRankPage is null, logPageState is skipped but loadWholeRankList still runs.
        if (activity.wholeRankPage != null) {
            activity.logPageState(activity.wholeRankPage);
        }

        activity.loadWholeRankList();
    }

}
