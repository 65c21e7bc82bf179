/*
 * Asks the global rank view model for the next page when the adapter requests more, but only while
 * pages remain.
 */
package app.learn.newconcept.rank.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.learn.newconcept.fragment.NewConceptRankGlobalFragment;

import app.learn.newconcept.rank.viewmodel.RankGlobalViewModel;

public class RankGlobalLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final NewConceptRankGlobalFragment fragment;

    public RankGlobalLoadMoreListener(NewConceptRankGlobalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        RankGlobalViewModel viewModel = fragment.viewModel;
        // With page 1 of 2 this loads page 2. With page 2 of 2 it returns, and the observer has
        // already ended load-more for that last page.
        boolean nextPage = viewModel.page < viewModel.totalPage;
        if (!nextPage) {
            return;
        }
        RankGlobalViewModel nextViewModel = fragment.viewModel;
        // page advances only after a successful response, so a failed request is retried with the
        // same number. loadPage ignores the call while one is still running.
        nextViewModel.loadPage(nextViewModel.page +1);
    }
}
