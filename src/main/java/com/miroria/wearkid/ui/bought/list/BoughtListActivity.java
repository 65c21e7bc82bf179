/*
 * Shows the user's purchased albums as a paged list on top of the shared list activity.
 * createConfig and createBindings give the base class its options and views, including the
 * BoughtListAdapter. onCreate attaches BoughtLoadMoreHelper to the view model's albums LiveData
 * and requests the current pageIndex. onRetry and onLoadMore repeat that request with whatever
 * pageIndex holds at that moment. Tapping an item opens the play screen for that AlbumInfo.
 */
package com.miroria.wearkid.ui.bought.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.bought.list.adapter.BoughtListAdapter;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.userinfo.bought.BoughtLoadMoreHelper;
import app.userinfo.bought.BoughtListViewModel;
import app.barrage.widget.TextLoadMoreView;

/**
 * 我的购买列表。
 * */
public class BoughtListActivity extends BaseCommRecycleListActivity {


    /**
     * The screen needs no extras, so an empty Bundle is attached.
     */
    public static void start(Context launcher) {
        Bundle bd = new Bundle();
        Intent it = new Intent(launcher, BoughtListActivity.class);
        it.putExtras(bd);
        launcher.startActivity(it);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(BoughtListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        // bindings.adapter is the BoughtListAdapter created in createBindings.
        bindings.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumInfo item = (AlbumInfo) adapter.getItem(position);
                // The tapped AlbumInfo is passed directly to the play screen.
                BasePlayActivity.start(BoughtListActivity.this, item, true);
            }
        });
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.title = getString(R.string.home_bought);
        builder.autoLoad = true;
        // The no-data icon and the bought-empty tip are shown when the list has nothing to
        // display.
        builder.loadingView = createEmptyView(0, R.drawable.ic_empty_no_data, getString(R.string.tip_bought_empty));
        builder.loadMoreView = new TextLoadMoreView();
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // The adapter created here becomes bindings.adapter, which the click listener and
        // BoughtLoadMoreHelper both use.
        return new LoadMoreViews.Builder(((MenuListBinding) binding).titleView, ((MenuListBinding) binding).listCommon.recycler, new BoughtListAdapter()
                , ((MenuListBinding) binding).listCommon.loadingView, ((MenuListBinding) binding).networkErrorStub).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The observer and the first load read viewModel, bindings and pageIndex, so they must run
        // after super.onCreate has returned.
        super.onCreate(savedInstanceState);
        ((BoughtListViewModel) viewModel).albums.observe(this, new BoughtLoadMoreHelper(this, bindings.recyclerView, bindings.adapter, bindings.view
                , pageIndex));
        ((BoughtListViewModel) viewModel).loadAlbums(pageIndex);
    }

    /**
     * A retry reloads the same pageIndex; results still arrive through the observer registered in
     * onCreate.
     */
    @Override
    public void onRetry() {
        ((BoughtListViewModel) viewModel).loadAlbums(pageIndex);
    }

    /**
     * Load more sends the same request as retry, so which page is fetched depends only on the
     * current pageIndex.
     */
    @Override
    public void onLoadMore() {
        ((BoughtListViewModel) viewModel).loadAlbums(pageIndex);
    }

    /**
     * This layout is also used by CategoryListActivity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }
}
