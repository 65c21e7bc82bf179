package com.miroria.wearkid.ui.learn;

import android.graphics.drawable.ColorDrawable;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;

import shared.kit.app.data.remote.api.model.rank.RankListData;
import f.j.b.p.rank2.RankItemClickListener;
import f.j.b.p.rank.RankListObserver;
import f.j.b.p.rank.RankListViewModel;
import shared.kit.app.ui.list.RankListHelper;
import shared.kit.app.ui.list.decoration.DrawableItemDecoration;
import shared.kit.base.list.ListConfig;
import shared.kit.base.list.ListViews;

/**
 * 大榜单
 */
public abstract class BaseRankListActivity<V extends ViewDataBinding, VM extends RankListViewModel> extends BaseCommRecycleListActivity<V, VM> {

    public RankListHelper rankListHelper;

    /**
     * Empty means a null resource, null data or a null rank list. A non-null list with zero items
     * counts as not empty.
     */
    public boolean isRankListEmpty(Resource<RankListData> resource) {
        if (resource != null) {
            RankListData data = resource.data;
            if (data != null && data.getRank_list() != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void initView() {
        initList();
        ListViews views = listViews;
        RecyclerView recyclerView = views.recyclerView;
        BaseQuickAdapter adapter = views.adapter;
        viewModel.rankList.observe(this, new RankListObserver(this, recyclerView, adapter, views.refreshLayout, page));
        listViews.adapter.setOnItemChildClickListener(new RankItemClickListener(this));
        // The first load always asks for page 1, whatever page currently holds.
        viewModel.loadRankList(1);
    }

    @Override
    public ListConfig createListConfig() {
        DrawableItemDecoration decoration = new DrawableItemDecoration();
        // Colour 0 makes this decoration drawable fully transparent.
        decoration.drawable = new ColorDrawable(0);
        ListConfig.Builder builder = new ListConfig.Builder(2);
        builder.itemDecoration = decoration;
        builder.decorationEnabled = true;
        return builder.build();
    }

    /**
     * Load more and refresh both request the current page value.
     */
    @Override
    public void onLoadMore() {
        viewModel.loadRankList(page);
    }

    @Override
    public void onRefresh() {
        viewModel.loadRankList(page);
    }
}
