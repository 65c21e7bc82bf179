/*
 * Shows a paged heat-ranking album list, with a menu icon that opens the rule page and item taps
 * handled by HeatAlbumClickListener. createConfig and createBindings describe the list setup for
 * the base list activity, and onFirstStart wires the menu and item listeners. onCreate attaches
 * HeatAlbumListCallback to the view model's album LiveData before asking for the first page. Retry
 * and load-more both go back through loadAlbumList with the inherited pageIndex, so every page
 * arrives through that one callback.
 */
package com.miroria.wearkid.ui.heat;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.GridSpacingDecoration;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.heat.HeatAlbumClickListener;
import app.heat.HeatAlbumListCallback;
import app.heat.HeatAlbumListViewModel;
import app.heat.HeatPlayObserver;
import app.heat.HeatRuleClickListener;
import app.barrage.widget.TextLoadMoreView;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class HeatActivity extends BaseCommRecycleListActivity {

    @Override
    public List<EventData> getTraceList() {
        List<EventData> rootPages = new ArrayList<>(1);
        // Adds a single trace entry naming this page, which is why the list is sized for one
        // element.
        AppUtils.addTraceInfo(50144, "HeatRankPage", 50145, rootPages);
        return rootPages;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(HeatAlbumListViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();

        // 规则页面入口
        ImageView menu = (ImageView) createLoadingView();
        menu.setImageResource(R.drawable.ic_heat_menu);
        menu.setOnClickListener(new HeatRuleClickListener(HeatActivity.this));

        // 单个Item点击
        bindings.adapter.setOnItemClickListener(new HeatAlbumClickListener(HeatActivity.this));
    }

    @Override
    public LoadMoreOptions createConfig() {
        // One spacing value, converted by AppUtils from 7.0, is reused for both the first and
        // third arguments of the grid decoration.
        int space = AppUtils.getDimenByValue(7.0F);
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.title = this.getString(R.string.heat_title);
        builder.autoLoad = true;
        builder.loadMoreView = new TextLoadMoreView();
        builder.addDecoration(new GridSpacingDecoration(space, 0, space, 1));
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        LoadMoreViews.Builder builder = new LoadMoreViews.Builder(
                ((MenuListBinding) binding).titleView,
                ((MenuListBinding) binding).listCommon.recycler,
                new HeatAlbumAdapter(),
                ((MenuListBinding) binding).listCommon.loadingView,
                ((MenuListBinding) binding).networkErrorStub
        );
        // The menu stub is set as the error view, separately from the network-error stub passed to
        // the constructor.
        builder.errorView = ((MenuListBinding) binding).menuStub;
        return builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends an analytics request when the page is created; both observers below are attached
        // before loadAlbumList, so the first page's result reaches HeatAlbumListCallback and album
        // results from the nested album view model reach HeatPlayObserver.
        AppUtils.sendRequestType4(50135);

        // 热度榜单接口
        ((HeatAlbumListViewModel) viewModel).albumListLiveData.observe(this, new HeatAlbumListCallback(this, bindings.recyclerView
                , bindings.adapter, bindings.view, pageIndex));

        ((HeatAlbumListViewModel) viewModel).albumViewModel.albumResult.observe(this, new HeatPlayObserver(this));

        ((HeatAlbumListViewModel) viewModel).loadAlbumList(pageIndex);
    }

    /**
     * Retry reissues the request for the current pageIndex through the same LiveData, so its
     * result is handled exactly like the first load.
     */
    @Override
    public void onRetry() {
        ((HeatAlbumListViewModel) viewModel).loadAlbumList(pageIndex);
    }

    @Override
    public void onLoadMore() {
        ((HeatAlbumListViewModel) viewModel).loadAlbumList(pageIndex);
    }
    
}
