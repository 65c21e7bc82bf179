/*
 * Shows a paged global ranking list for the new concept course inside a lazily loaded fragment,
 * wired the same way as the daily ranking screen but with the global view model and listeners.
 * onViewInflated attaches the adapter, a transparent load-more footer, the item and load-more
 * listeners, a holder for the bottom bar and a retry action. onViewCreated observes loadState and
 * shows the loading state. The first page is requested from lazyLoad and again whenever retry is
 * tapped.
 */
package com.miroria.wearkid.ui.learn.newconcept.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.RankListAdapter;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.KnowledgeRankBinding;
import app.ui.binding.RankBottombarBaseBinding;
import app.learn.newconcept.rank.listener.RankGlobalItemClickListener;
import app.learn.newconcept.rank.listener.RankGlobalLoadMoreListener;
import app.learn.newconcept.rank.listener.RankGlobalResourceObserver;
import app.learn.newconcept.rank.viewmodel.RankGlobalViewModel;
import f.j.b.p.rank.ViewHider;
import app.rank.footer.RankFooterLoadMoreView;
import app.util2.ThrottledClickListener;

public class NewConceptRankGlobalFragment extends BaseMVVMLazyFragment<KnowledgeRankBinding, RankGlobalViewModel> {
    /**
     * Public, with the footer and holder, so the listener and observer objects built with this
     * fragment can reach them.
     */
    public final RankListAdapter adapter = new RankListAdapter(R.layout.learn_cn_rank_list_item);
    public final RankFooterLoadMoreView loadMoreView = new RankFooterLoadMoreView();
    public ViewHider rankHeaderHolder;

    @Override
    public RankGlobalViewModel createViewModel() {
        return new ViewModelProvider(this).get(RankGlobalViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle owner, so updates stop once the view is destroyed, even
        // if the fragment instance remains.
        viewModel.loadState.observe(getViewLifecycleOwner(), new RankGlobalResourceObserver(this));
        binding.loadingLayout.showLoading();
    }

    @Override
    public void onViewInflated(View view) {
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemChildClickListener(new RankGlobalItemClickListener(this));
        // The footer background is made transparent so the load-more row does not draw its own
        // fill.
        loadMoreView.backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        adapter.setLoadMoreView(loadMoreView);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new RankGlobalLoadMoreListener(this));
        RankBottombarBaseBinding bottomBar = binding.bottomBar;
        rankHeaderHolder = new ViewHider(bottomBar.rootLayout);
        binding.loadingLayout.setEmptyText(getString(R.string.daily_rank_tip_empty));
        binding.loadingLayout.retryListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                binding.loadingLayout.showLoading();
                // Retry shows loading again and requests page 1, as lazyLoad does.
                viewModel.loadPage(1);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_concept_fragment_rank;
    }

    @Override
    public void lazyLoad() {
        viewModel.loadPage(1);
    }
}
