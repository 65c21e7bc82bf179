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
        DoubleTabRankListActivity aActivity = activity;
        // The pauser is pointed at the first list's RecyclerView before the tab switch.
        if (aActivity.loadingHelper != null) {
            RecyclerScrollPauser pAuser = aActivity.loadingHelper;
            DoubleTabRankListActivity aActivity3 = activity;
            pAuser.setRecyclerView(aActivity3.wholeTab.recyclerView);
        }

        // When firstTab is null, selectTab is skipped but showFirstTab still runs.
        if (this.activity.wholeRankPage != null) {
            aActivity = this.activity;
            aActivity.logPageState(aActivity.wholeRankPage);
        }

        activity.loadWholeRankList();
    }

}
