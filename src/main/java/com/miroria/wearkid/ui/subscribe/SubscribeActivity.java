/*
 * Shows a paged list of subscribed albums from SubscribeViewModel and opens the player for the
 * tapped album. createConfig and createBindings give the base list activity its title, empty view,
 * load-more view, adapter and list views. onCreate connects albumsLiveData to a
 * SubscribeListLoader and asks for the first page, and onRetry and onLoadMore ask again with the
 * current pageIndex. onFirstStart wires the item click, which sends an analytics event before
 * starting BasePlayActivity.
 */
package com.miroria.wearkid.ui.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.subscribe.adapter.SubscribeAdapter;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.subscribe.SubscribeListLoader;
import app.subscribe.SubscribeViewModel;
import app.barrage.widget.TextLoadMoreView;
import app.analytics.EventData;
import app.analytics.PageEvent;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends BaseCommRecycleListActivity {

    /**
     * The bundle put into the intent is empty, so the screen takes no arguments.
     */
    public static void start(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, SubscribeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public List<EventData> getTraceList() {
        List<EventData> traceList = new ArrayList<>(1);
        AppUtils.addItem(13939, "collect_list", 13940, traceList);
        return traceList;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(SubscribeViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        // Tapping a row sends an analytics event with the album id and title, tags the album with
        // the source "subscribe", then opens BasePlayActivity. A row whose item is null is
        // ignored.
        bindings.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumInfo item = (AlbumInfo) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                PageEvent.Builder event = AppUtils.newRequestType4(60712);
                event.putExtra("albumId", String.valueOf(item.getAlbum_id()));
                event.putExtra("albumName", item.getTitle());
                event.build().send();
                // The page source is set on the item object itself before it is handed to the
                // player screen.
                item.setPageSourceInfo("subscribe");
                BasePlayActivity.start(SubscribeActivity.this, item, true);
            }
        });

    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.title = getString(R.string.home_favorite);
        builder.loadingView = createDefaultEmptyView(getString(R.string.tip_no_like));
        builder.loadMoreView = new TextLoadMoreView();
        // autoLoad is enabled; requests for more items arrive through onLoadMore below.
        builder.autoLoad = true;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // A new SubscribeAdapter is created here; onFirstStart reaches it again through
        // bindings.adapter.
        return new LoadMoreViews.Builder(((MenuListBinding) binding).titleView, ((MenuListBinding) binding).listCommon.recycler,
                new SubscribeAdapter(),
                ((MenuListBinding) binding).listCommon.loadingView, ((MenuListBinding) binding).networkErrorStub).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewModel and bindings are used only after super.onCreate returns. The loader is
        // registered on albumsLiveData first, then the first loadAlbums call uses the current
        // pageIndex.
        super.onCreate(savedInstanceState);

        ((SubscribeViewModel) viewModel).albumsLiveData.observe(this,
                new SubscribeListLoader(this, bindings.recyclerView, bindings.adapter, bindings.view, pageIndex));

        ((SubscribeViewModel) viewModel).loadAlbums(pageIndex);

    }

    /**
     * Retry and load-more issue the same request; the page fetched is whatever pageIndex holds
     * when they run.
     */
    @Override
    public void onRetry() {
        ((SubscribeViewModel) viewModel).loadAlbums(pageIndex);
    }

    @Override
    public void onLoadMore() {
        ((SubscribeViewModel) viewModel).loadAlbums(pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }
}
