/*
 * Base for paged rank lists backed by a RankViewModelBase. onFirstStart observes rankResource with
 * a RankLoadHelper bound to this page's list views, routes item child clicks to
 * RankItemClickListener and requests page 1. Load-more and refresh both request pageIndex.
 * createConfig turns on auto load and adds a transparent item decoration.
 */
package com.miroria.wearkid.ui.learn;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;

import lesson.progress.LessonRankPage;
import f.j.b.p.rank2.RankItemClickListener;
import f.j.b.p.rank.ViewHider;
import f.j.b.p.rank2.RankLoadHelper;
import f.j.b.p.rank2.RankViewModelBase;
import shared.kit.app.ui.list.decoration.DrawableItemDecoration;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

/**
 * 大榜单
 */
public abstract class BaseRankListActivity<V extends ViewDataBinding, VM extends RankViewModelBase> extends BaseCommRecycleListActivity<V, VM> {

    public ViewHider rankListHelper;

    /**
     * Static accessor for pageIndex, which this class otherwise reads only as a field.
     */
    public static int getRankSelectedIndex(BaseRankListActivity activity) {
        return activity.pageIndex;
    }

    /**
     * Returns true when the resource, its data or its rank list is null. A non-null list with no
     * entries counts as not empty.
     */
    public boolean isRankListEmpty(Resource<LessonRankPage> resource) {
        if (resource != null) {
            LessonRankPage data = resource.data;
            if (data != null && data.getRank_list() != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onFirstStart() {
        super.onFirstStart();
        LoadMoreViews views = bindings;
        RecyclerView recyclerView = views.recyclerView;
        BaseQuickAdapter adapter = views.adapter;
        // pageIndex is an int, so RankLoadHelper receives its value at this moment, not a live
        // reference.
        viewModel.rankResource.observe(this, new RankLoadHelper(this, recyclerView, adapter, views.view, pageIndex));
        bindings.adapter.setOnItemChildClickListener(new RankItemClickListener(this));
        // The first request is fixed at page 1 rather than the current pageIndex.
        viewModel.loadRank(1);
    }

    @Override
    public LoadMoreOptions createConfig() {
        DrawableItemDecoration decoration = new DrawableItemDecoration();
        decoration.drawable = new ColorDrawable(Color.TRANSPARENT);
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.addDecoration(decoration);
        builder.autoLoad = true;
        return builder.build();
    }

    @Override
    public void onLoadMore() {
        // Refresh and load-more issue the same call; neither resets nor advances pageIndex here.
        viewModel.loadRank(pageIndex);
    }

    public void onRefresh() {
        viewModel.loadRank(pageIndex);
    }
}
