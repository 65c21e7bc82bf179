/*
 * Shows a paged list of albums for one category. startCategoryList puts the name, id and page
 * source into the extras. onCreate copies the id and page source into fields and starts the first
 * load; if there are no extras it shows a toast and finishes instead. Tapping an album tags it
 * with the page source before opening the play screen. onRetry and onLoadMore reuse categoryId and
 * pageIndex, and the title bar shows category_name through createConfig.
 */
package com.miroria.wearkid.ui.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.category.adapter.CategoryListAdapter;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.category.AlbumListViewModel;
import app.category.CategoryListLoadCallback;
import app.barrage.widget.TextLoadMoreView;
import app.util2.ToastUtils;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class CategoryListActivity extends BaseCommRecycleListActivity {

    /**
     * Set only in onCreate's extras branch; every load call passes it on unchanged.
     */
    public String categoryId;
    /**
     * Written onto a tapped album only when non-empty; for example, "all_cat_cat" arrives from
     * AllCategoryActivity.
     */
    public String pageSource;

    public static void startCategoryList(Context launcher, String categoryName, String categoryId, String pageSource) {
        Intent intent = new Intent(launcher, CategoryListActivity.class);
        intent.putExtra("category_name", categoryName);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("page_source", pageSource);
        launcher.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> pageList = new ArrayList<>(1);
        // One trace entry is added through AppUtils.addItem.
        AppUtils.addItem(13931, "album_list", 13932, pageList);
        return pageList;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(AlbumListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        bindings.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumInfo item = (AlbumInfo) adapter.getItem(position);
                // A null item skips the tagging but is still passed to the play screen.
                if (item !=null && !TextUtils.isEmpty(pageSource)) {
                    item.setPageSourceInfo(pageSource);
                }
                BasePlayActivity.start(CategoryListActivity.this, item, true);
            }
        });
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        // The title comes straight from the category_name extra and is null when that extra is
        // absent.
        builder.title = getIntent().getStringExtra("category_name");
        builder.autoLoad = true;
        builder.itemCount = R.layout.empty_no_data_layout;
        builder.loadMoreView = new TextLoadMoreView();
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        return new LoadMoreViews.Builder(((MenuListBinding) binding).titleView, ((MenuListBinding) binding).listCommon.recycler, new CategoryListAdapter()
                , ((MenuListBinding) binding).listCommon.loadingView, ((MenuListBinding) binding).networkErrorStub).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bd = getIntent().getExtras();
        // getExtras is null only when the intent carries no extras; startCategoryList always adds
        // three.
        if (bd != null) {
            categoryId = bd.getString("category_id");
            pageSource = bd.getString("page_source");
            ((AlbumListViewModel) viewModel).albumsLiveData.observe(this, new CategoryListLoadCallback(this, bindings.recyclerView, bindings.adapter, bindings.view, pageIndex));
            ((AlbumListViewModel) viewModel).loadAlbums(categoryId, pageIndex);
        } else {
            // Without extras, no observer is registered and nothing is loaded before the screen
            // closes.
            ToastUtils.showShort(R.string.tip_server_over);
            finish();
        }
    }

    /**
     * A retry reloads the current page of the same category.
     */
    @Override
    public void onRetry() {
        ((AlbumListViewModel) viewModel).loadAlbums(categoryId, pageIndex);
    }

    /**
     * Load more sends the same request as retry, relying on the current pageIndex.
     */
    @Override
    public void onLoadMore() {
        ((AlbumListViewModel) viewModel).loadAlbums(categoryId, pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }
}
