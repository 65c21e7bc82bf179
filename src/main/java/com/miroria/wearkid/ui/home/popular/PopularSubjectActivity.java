/*
 * Paged list screen of popular albums, built on the common recycler list base. createConfig and
 * createBindings supply the list options and views. onCreate attaches a PopularLoadMoreHelper to
 * the view model's album LiveData and requests the first page, and retry and load-more request
 * pageIndex again. Tapping an album tags its source, sends a click event and opens the player.
 */
package com.miroria.wearkid.ui.home.popular;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import f.j.a.binding.MenuListBinding;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.popular.ui.PopularLoadMoreHelper;
import app.popular.ui.PopularViewModel;
import app.barrage.widget.TextLoadMoreView;
import app.analytics.EventData;
import app.analytics.PageEvent;

import java.util.ArrayList;
import java.util.List;

public class PopularSubjectActivity extends BaseCommRecycleListActivity<MenuListBinding, PopularViewModel> {

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> traceList = new ArrayList<>(1);
        AppUtils.addTrace(55458, "PopularSubjectActivity", 55459, traceList);
        return traceList;
    }

    @Override
    public PopularViewModel createViewModel() {
        return new ViewModelProvider(this).get(PopularViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // setupRecyclerView runs first, then the item click listener is attached to the adapter
        // held in bindings.
        setupRecyclerView();

        bindings.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumInfo albumInfo = (AlbumInfo) adapter.getItem(position);
                // A position with no item is ignored, so no event is sent and no player opens.
                if (albumInfo == null) {
                    return;
                }
                // The source tag is set on the item before it is handed to the player.
                albumInfo.setPageSourceInfo("rec");
                PageEvent.Builder builder = AppUtils.newRequestType4(55460);
                builder.putExtra("albumName", albumInfo.getTitle());
                builder.putExtra("albumId", String.valueOf(albumInfo.getAlbum_id()));
                builder.build().send();
                BasePlayActivity.start(PopularSubjectActivity.this, albumInfo, true);
            }
        });
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.title = "大家都爱听";
        builder.autoLoad = true;
        builder.itemCount = R.layout.empty_no_data_layout;
        builder.loadMoreView = new TextLoadMoreView();
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        return new LoadMoreViews.Builder(binding.titleView,
                binding.listCommon.recycler,
                new PopularListAdapter(),
                binding.listCommon.loadingView,
                binding.networkErrorStub)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered before loadAlbums. It is built from bindings and pageIndex
        // after super.onCreate, which is when these values are read.
        viewModel.albumsLiveData.observe(this,
                new PopularLoadMoreHelper(this, bindings.recyclerView, bindings.adapter,
                        bindings.view, this.pageIndex));
        viewModel.loadAlbums(pageIndex);
    }

    @Override
    public void onRetry() {
        // Retry and load-more both reuse the current pageIndex, and this class never changes it
        // itself.
        viewModel.loadAlbums(pageIndex);
    }

    @Override
    public void onLoadMore() {
        viewModel.loadAlbums(pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }
}
