/*
 * Shows a paged daily ranking list for the new concept course inside a lazily loaded fragment.
 * onViewInflated wires the list adapter, its load-more footer, the item and load-more listeners,
 * the bottom bar holder and the retry action, while onViewCreated subscribes a resource observer
 * to the view model's loadState and shows the loading state. lazyLoad and the retry action both
 * request page 1, and the load-more listener is the object set to request the pages after it. The
 * listeners and the observer are each built with this fragment.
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
import app.learn.newconcept.rank.listener.RankDailyItemClickListener;
import app.learn.newconcept.rank.listener.RankDailyLoadMoreListener;
import app.learn.newconcept.rank.listener.RankDailyResourceObserver;
import app.learn.newconcept.rank.viewmodel.RankDailyViewModel;
import f.j.b.p.rank.ViewHider;
import app.rank.footer.RankFooterLoadMoreView;
import app.util2.ThrottledClickListener;

public class NewConceptRankDailyFragment extends BaseMVVMLazyFragment<KnowledgeRankBinding, RankDailyViewModel> {
    /**
     * Public, like the footer and holder below, so these objects can be reached from the listener
     * and observer objects that are built with this fragment.
     */
    public final RankListAdapter adapter = new RankListAdapter(R.layout.learn_cn_rank_list_item);
    public final RankFooterLoadMoreView loadMoreView = new RankFooterLoadMoreView();
    public ViewHider rankHeaderHolder;

    @Override
    public RankDailyViewModel createViewModel() {
        return new ViewModelProvider(this).get(RankDailyViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle owner, so the observer is removed when the view is destroyed
        // rather than when the fragment itself is.
        viewModel.loadState.observe(getViewLifecycleOwner(), new RankDailyResourceObserver(this));
        binding.loadingLayout.showLoading();
    }

    @Override
    public void onViewInflated(View view) {
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemChildClickListener(new RankDailyItemClickListener(this));
        // A transparent background lets whatever is behind the list show through the load-more
        // footer row.
        loadMoreView.backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        adapter.setLoadMoreView(loadMoreView);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new RankDailyLoadMoreListener(this));
        RankBottombarBaseBinding bottomBar = binding.bottomBar;
        // The holder wraps the bottom bar's root layout and is kept in a field rather than a
        // local.
        rankHeaderHolder = new ViewHider(bottomBar.rootLayout);
        binding.loadingLayout.setEmptyText(getString(R.string.daily_rank_tip_empty));
        binding.loadingLayout.retryListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                binding.loadingLayout.showLoading();
                // Retry shows the loading state again and restarts from page 1, the same request
                // that lazyLoad makes.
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
