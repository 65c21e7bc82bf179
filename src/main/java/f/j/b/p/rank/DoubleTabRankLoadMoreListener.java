package f.j.b.p.rank;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.rank.DoubleTabRankListActivity;

public class DoubleTabRankLoadMoreListener
    implements BaseQuickAdapter.RequestLoadMoreListener {
    public final DoubleTabRankListActivity activity;

    public DoubleTabRankLoadMoreListener(DoubleTabRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests are dropped while loading. This listener reads friendPageIndex but never changes it.
        if (!this.activity.isLoading()) {
            this.activity.loadFriendPage(this.activity.friendPageIndex);
        }
    }

}
