/*
 * Lists albums page by page in a recycler view built by the base list activity. onCreate attaches
 * a BookRoomAlbumLoader to viewModel.albums and loads pageIndex; onRetry and onLoadMore make the
 * same call. createConfig and createBindings supply the list options and the views the base class
 * drives. onFirstStart wires a menu icon and item clicks. A click reports the album's id and name,
 * tags the item's page source and opens the player.
 */
package com.miroria.wearkid.ui.bookroom;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.text.AppUtils;
import app.bookroom.AlbumListViewModel;
import app.bookroom.BookRoomAlbumLoader;
import app.bookroom.ParentHouseClickListener;
import app.barrage.widget.TextLoadMoreView;
import app.analytics.EventData;
import app.analytics.PageEvent;
import f.j.a.binding.MenuListBinding;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长书房页
 */
public class BookRoomActivity extends BaseCommRecycleListActivity<MenuListBinding, AlbumListViewModel> {

    public static void start(Context activity) {
        // Takes any Context and leaves the launch to AppUtils.startActivityOf.
        AppUtils.startActivityOf(activity, BookRoomActivity.class);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> event = new ArrayList<>(1);
        // Capacity 1 matches the single trace entry; the numeric ids are passed through as given.
        AppUtils.addItem(62554, "parentslibraryPage", 62555, event);
        return event;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public AlbumListViewModel createViewModel() {
        return new ViewModelProvider(this).get(AlbumListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        // The view from createLoadingView is used as the menu button, so it must be an ImageView
        // for this cast to succeed.
        ImageView menuView = (ImageView) createLoadingView();
        menuView.setImageResource(R.drawable.ic_heat_menu);
        menuView.setOnClickListener(new ParentHouseClickListener(this));
        bindings.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for an out-of-range position; such clicks
                // do nothing.
                AlbumInfo item = (AlbumInfo) adapter.getItem(position);
                if (item != null) {
                    PageEvent.Builder builder = AppUtils.newRequestType2(62560);
                    builder.putExtra("albumId",
                            String.valueOf(item.getAlbum_id()));
                    builder.putExtra("albumName", item.getTitle());
                    builder.build().send();
                    AppUtils.broadcastUploadSuccess("click_parent_book_house");
                    // The source tag is set on the item before it is handed to BasePlayActivity,
                    // so the player receives it with the album.
                    item.setPageSourceInfo("parent_book_house");
                    BasePlayActivity.start(BookRoomActivity.this, item, true);
                }
            }
        });
    }

    @Override
    public LoadMoreOptions createConfig() {
        // The builder's constructor argument 1 is passed as given.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.title = getString(R.string.home_book_room_title);
        // The empty-state layout id is supplied through the field named itemCount.
        builder.itemCount = R.layout.empty_no_data_layout;
        builder.loadMoreView = new TextLoadMoreView();
        builder.autoLoad = true;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        MenuListBinding menuBinding = binding;
        LoadMoreViews.Builder builder = new LoadMoreViews.Builder(menuBinding.titleView,
                menuBinding.listCommon.recycler, new BookRoomAdapter(),
                menuBinding.listCommon.loadingView, menuBinding.networkErrorStub);
        // menuStub becomes errorView, separate from the networkErrorStub given to the builder.
        builder.errorView = binding.menuStub;
        return builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader receives the recycler, adapter, view and pageIndex at registration, and is
        // tied to this activity's lifecycle.
        viewModel.albums.observe(this, new BookRoomAlbumLoader(this, bindings.recyclerView,
                bindings.adapter, bindings.view, pageIndex));
        viewModel.loadAlbums(pageIndex);
    }

    @Override
    public void onRetry() {
        // Retry and load-more both request the current pageIndex; this class never changes that
        // value itself.
        viewModel.loadAlbums(pageIndex);
    }

    @Override
    public void onLoadMore() {
        viewModel.loadAlbums(pageIndex);
    }
}
