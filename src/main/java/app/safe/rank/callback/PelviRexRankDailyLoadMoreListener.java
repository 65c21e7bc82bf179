/*
 * Asks the daily rank view model for the next page when the list reaches its end, unless the last
 * page reported by the server has already been loaded.
 */
package app.safe.rank.callback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.learn.safe.fragment.PelviRexRankDailyFragment;

import app.safe.rank.viewmodel.PelviRexRankDailyViewModel;

public class PelviRexRankDailyLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{

    public final PelviRexRankDailyFragment fragment;

    public PelviRexRankDailyLoadMoreListener(PelviRexRankDailyFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLoadMoreRequested() {
        final PelviRexRankDailyViewModel viewModel = (PelviRexRankDailyViewModel) fragment.viewModel;
        // Example: after page 2 of 3 this is 2 < 3, so page 3 is requested; before any response
        // both fields are 1, so nothing is requested.
        final boolean canLoadMore = viewModel.currentPage < viewModel.totalPage;
        if (!canLoadMore) {
            // 加载全部，取消加载
            return;
        }
        viewModel.loadPage(viewModel.currentPage + 1);
    }
}
