/*
 * Lists graded albums page by page, titled "分级听读". createConfig and createBindings set up the
 * shared list machinery with a fresh GradedAlbumAdapter. onCreate attaches GradedAlbumListCallback
 * to gradedAlbumLiveData and PlayAlbumCallback to albumResult, and onLoadMore requests later pages
 * with the current pageIndex.
 */
package com.miroria.wearkid.ui.graded;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;

import app.graded.album.GradedAlbumListCallback;
import app.graded.album.GradedAlbumViewModel;
import app.graded.album.PlayAlbumCallback;
import app.barrage.widget.TextLoadMoreView;
import app.util2.ToastUtils;
import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

public class GradedAlbumListActivity extends BaseCommRecycleListActivity {

    public AlbumInfo albumInfo;

    @Override
    public BaseViewModel createViewModel() {
        return (GradedAlbumViewModel) new ViewModelProvider(this).get(GradedAlbumViewModel.class);
    }

    @Override
    public LoadMoreOptions createConfig() {
        // builder.itemCount is given the empty-data layout, and autoLoad lets the list ask for the
        // next page through onLoadMore.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.title = "分级听读";
        builder.autoLoad = true;
        builder.loadMoreView = new TextLoadMoreView();
        builder.itemCount = R.layout.empty_no_data_layout;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // Binds the title view, the recycler, a fresh GradedAlbumAdapter, the loading view and the
        // network-error stub. onCreate's callbacks reach the adapter and views through bindings.
        return new LoadMoreViews.Builder(((MenuListBinding) binding).titleView, ((MenuListBinding) binding).listCommon.recycler,
                new GradedAlbumAdapter(), ((MenuListBinding) binding).listCommon.loadingView,
                ((MenuListBinding) binding).networkErrorStub).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The first page is requested explicitly with 1, right after the list observer is
        // attached. The albumResult observer is attached afterwards and still receives any value
        // that is set later.
        super.onCreate(savedInstanceState);
        // Without an intent the screen shows a server-error toast and closes before any observer
        // or request is made.
        if (getIntent() == null) {
            ToastUtils.showShort(R.string.tip_server_over);
            finish();
            return;
        }

        ((GradedAlbumViewModel) viewModel).gradedAlbumLiveData.observe(this, new GradedAlbumListCallback(this,
                bindings.recyclerView, bindings.adapter, bindings.view));
        ((GradedAlbumViewModel) viewModel).loadGradedAlbums(1);
        ((GradedAlbumViewModel) viewModel).albumResult.observe(this, new PlayAlbumCallback(this,
                bindings.recyclerView, bindings.adapter, bindings.view));
    }

    @Override
    public void onLoadMore() {
        ((GradedAlbumViewModel) viewModel).loadGradedAlbums(pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }
}
