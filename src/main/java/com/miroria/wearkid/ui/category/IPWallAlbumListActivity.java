/*
 * Lists the albums of one IP page by page and opens the player for a tapped album. onCreate reads
 * the title and IP id from the intent before calling super.onCreate. Any of the overridden setup
 * methods that run from there therefore already see ipName and ipId: the trace params, the
 * adapter's fields and the screen title. After setup it stores the id in viewModel.lastId,
 * observes albumsLiveData through IpWallAlbumLoadCallback and loads pageIndex. Retry and load-more
 * both request pageIndex again, so the page to load is whatever index the base list and callback
 * hold.
 */
package com.miroria.wearkid.ui.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.category.adapter.IPWallAlbumAdapter;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.analytics.EventData;
import app.analytics.PageEvent;
import app.category.IpWallAlbumLoadCallback;
import app.home.viewmodel.AlbumPageViewModel;
import app.barrage.widget.TextLoadMoreView;
import app.text.AppUtils;
import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

import java.util.ArrayList;
import java.util.List;

/**
 * IP内容的专辑列表
 */
public class IPWallAlbumListActivity
        extends BaseCommRecycleListActivity<MenuListBinding, AlbumPageViewModel> {

    /**
     * Empty until onCreate copies the intent extras; the trace list, the adapter and the click
     * events all read these strings.
     */
    public String ipName = "";
    public String ipId = "";

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> traceList = new ArrayList<>(1);
        EventData event = new EventData(60566, "secondAlbumListPage", 60567);
        // The IP id and name are attached so the page event names which IP's albums are shown.
        event.addParam("IPID", ipId);
        event.addParam("ipName", ipName);
        traceList.add(event);

        return traceList;
    }

    @Override
    public AlbumPageViewModel createViewModel() {
        return new ViewModelProvider(this).get(AlbumPageViewModel.class);
    }

    @Override
    public LoadMoreViews createBindings() {
        IPWallAlbumAdapter adapter = new IPWallAlbumAdapter();
        // The adapter keeps its own copies for its display events, so it needs these values before
        // the first bind.
        adapter.ipId = ipId;
        adapter.ipName = ipName;
        return new LoadMoreViews.Builder(binding.titleView, binding.listCommon.recycler,
                adapter, binding.listCommon.loadingView,
                binding.networkErrorStub).build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.title = ipName;
        // The view shows the "no data" text but is assigned to loadingView.
        View emptyView = createDefaultEmptyView(getString(R.string.tip_no_data));
        builder.loadingView = emptyView;
        builder.loadMoreView = new TextLoadMoreView();
        // Load-more is enabled here, with a text footer, so onLoadMore below is what fetches later
        // pages.
        builder.autoLoad = true;
        return builder.build();
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        bindings.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Cast matches the AlbumInfo rows held by IPWallAlbumAdapter.
                AlbumInfo albumInfo = (AlbumInfo) item;

                //页面点击埋点
                PageEvent.Builder track = AppUtils.newRequestType4(60568);
                track.putExtra("albumName", albumInfo.getTitle());
                track.putExtra("albumId", String.valueOf(albumInfo.getAlbum_id()));
                track.putExtra("IPID", ipId);
                track.putExtra("ipName", ipName);
                track.build().send();

                //专辑播放页面
                albumInfo.setPageSourceInfo("ipwall");
                BasePlayActivity.start(IPWallAlbumListActivity.this, albumInfo, true);
            }
        });
    }

    @Override
    public void onRetry() {
        // Reloads the same page index that failed.
        viewModel.loadPage(pageIndex);
    }

    @Override
    public void onLoadMore() {
        viewModel.loadPage(pageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing, making ipId the string "0".
        long ipWallId = getIntent().getLongExtra("keyIpId", 0);
        // String.valueOf on a null String gives the text "null", so ipName is never null.
        ipName = String.valueOf(getIntent().getStringExtra("keyTitle"));
        ipId = String.valueOf(ipWallId);
        super.onCreate(savedInstanceState);

        // The IP id is handed to the view model as lastId before the first loadPage call.
        viewModel.lastId = ipWallId;
        //监听数据变化
        viewModel.albumsLiveData.observe(this, new IpWallAlbumLoadCallback(this,
                bindings.recyclerView, bindings.adapter, bindings.view, pageIndex));

        viewModel.loadPage(pageIndex);
    }

    /**
     * Writes the two extras under the same keys onCreate reads. The id goes in as a long to match
     * getLongExtra.
     */
    public static void start(Context from, String title, long ipId) {
        Intent intent = new Intent(from, IPWallAlbumListActivity.class);
        intent.putExtra("keyTitle", title);
        intent.putExtra("keyIpId", ipId);
        from.startActivity(intent);
    }
}
