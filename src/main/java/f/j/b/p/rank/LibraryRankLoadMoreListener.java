/*
 * Load-more listener for a rank screen. When no load is in progress, it asks the screen's
 * LibraryAlbumViewModel for the page at wholePageIndex.
 */
package f.j.b.p.rank;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.library.LibraryRankActivity;
import com.miroria.wearkid.ui.rank.DoubleTabRankListActivity;

import app.library.album.LibraryAlbumViewModel;

/**
 * 排行榜的上拉加载
 */
public class LibraryRankLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final DoubleTabRankListActivity activity;

    public LibraryRankLoadMoreListener(DoubleTabRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        if (!activity.isLoading()) {
            int currentPage = activity.wholePageIndex;
            // The cast requires the activity to be a LibraryRankActivity. Attaching this listener
            // to any other DoubleTabRankListActivity throws ClassCastException.
            LibraryRankActivity rankActivity = (LibraryRankActivity) activity;
            ((LibraryAlbumViewModel) rankActivity.viewModel).loadPage(currentPage);
        }
    }

}
