/*
 * Shows the global ranking as a paged list, built the same way as the daily ranking but backed by
 * PelviRexRankGlobalViewModel and its own observer and listeners. onViewInflated attaches
 * RankListAdapter and a transparent load-more footer, sets the item-click and load-more listeners,
 * and wraps the bottom bar in a ViewHider. onViewCreated watches the view model's status through
 * PelviRexRankGlobalObserver and puts the loading layout into its loading state. lazyLoad and the
 * retry listener both ask for page 1, and the observer handles each response.
 */
package com.miroria.wearkid.ui.learn.safe.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.RankListAdapter;

import app.resources2.BaseViewModel;
import app.ui.binding.SafeEduFragmentRankBinding;
import app.ui.binding.RankBottombarBaseBinding;
import app.safe.rank.callback.PelviRexRankGlobalItemClickListener;
import app.safe.rank.callback.PelviRexRankGlobalLoadMoreListener;
import app.safe.rank.callback.PelviRexRankGlobalObserver;
import app.safe.rank.viewmodel.PelviRexRankGlobalViewModel;
import f.j.b.p.rank.ViewHider;
import app.rank.footer.RankFooterLoadMoreView;
import app.util2.ThrottledClickListener;

/**
 * Global ranking list for the safety-education section. Page 1 is requested only from lazyLoad and
 * from the retry listener. Later pages go through PelviRexRankGlobalLoadMoreListener.
 */
public class PelviRexRankGlobalFragment extends BaseMVVMLazyFragment {

    /**
     * A field, so the same adapter instance is attached to every newly inflated RecyclerView.
     */
    public final RankListAdapter adapter = new RankListAdapter(R.layout.learn_cn_rank_list_item);

    /**
     * The footer the adapter shows while a further page loads; its background is set in
     * onViewInflated.
     */
    public final RankFooterLoadMoreView loadMoreView = new RankFooterLoadMoreView();

    /**
     * Null until onViewInflated runs, then rebuilt around the current bottom bar on each
     * inflation.
     */
    public ViewHider viewHider;

    @Override
    public void onViewInflated(View rootView) {
        ((SafeEduFragmentRankBinding) this.binding).recyclerView.setAdapter(this.adapter);
        ((SafeEduFragmentRankBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Taps on child views inside a row go to a listener that holds this fragment.
        this.adapter.setOnItemChildClickListener(new PelviRexRankGlobalItemClickListener(this));
        // The background is fully transparent, so the load-more footer shows
        // whatever lies behind the list.
        this.loadMoreView.backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        // The footer is given to the adapter before load-more is enabled, so the load-more row
        // uses it.
        this.adapter.setLoadMoreView(this.loadMoreView);
        this.adapter.setEnableLoadMore(true);
        // The adapter calls this listener when the list reaches its end, and the listener requests
        // the next page.
        this.adapter.setOnLoadMoreListener(new PelviRexRankGlobalLoadMoreListener(this));
        RankBottombarBaseBinding bottomBar = ((SafeEduFragmentRankBinding) this.binding).bottomBarInclude;
        ConstraintLayout rootLayout = bottomBar.rootLayout;
        // Made again on each inflation, so it never points at the bottom bar of a view that has
        // been destroyed.
        this.viewHider = new ViewHider(rootLayout);
        ((SafeEduFragmentRankBinding) this.binding).loadingLayout.setEmptyText(getString(R.string.daily_rank_tip_empty));
        ((SafeEduFragmentRankBinding) this.binding).loadingLayout.retryListener = new ThrottledClickListener() {
            // A retry shows loading before it asks for page 1 again, so the previous error or
            // empty state is replaced while the request runs.
            @Override
            public void onThrottledClick(View view) {
                ((SafeEduFragmentRankBinding) PelviRexRankGlobalFragment.this.binding).loadingLayout.showLoading();
                ((PelviRexRankGlobalViewModel) PelviRexRankGlobalFragment.this.viewModel).loadPage(1);
            }
        };
    }

    /**
     * Starts the first request; its result reaches the status observer that onViewCreated
     * registers.
     */
    @Override
    public void lazyLoad() {
        ((PelviRexRankGlobalViewModel) this.viewModel).loadPage(1);
    }

    @Override
    public BaseViewModel createViewModel() {
        // Scoped to this fragment, so repeated lookups with this owner return one view model.
        return (PelviRexRankGlobalViewModel) new ViewModelProvider(this).get(PelviRexRankGlobalViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // viewModel and binding are used only after super returns.
        super.onViewCreated(view, savedInstanceState);
        ((PelviRexRankGlobalViewModel) this.viewModel).status.observe(getViewLifecycleOwner(), new PelviRexRankGlobalObserver(this));
        ((SafeEduFragmentRankBinding) this.binding).loadingLayout.showLoading();
    }

    @Override
    public int getLayoutId() {
        // Shared with the daily ranking fragment.
        return R.layout.safe_edu_fragment_rank;
    }
}
