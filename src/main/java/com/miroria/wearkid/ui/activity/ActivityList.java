/*
 * Activity screen that lists banner items in a grid, built on BaseCommRecycleListActivity and the
 * shared common_recycle_list_layout. createConfig supplies the title, item spacing and empty view,
 * createBindings wraps the layout's views and a new ActivityListAdapter into one LoadMoreViews,
 * and createViewModel scopes a BannerViewModel to the activity. On first start it shows the list
 * views, attaches a BannerListObserver to bannerLiveData and a BannerItemClickListener to the
 * adapter, then asks the view model to load banners. The static access methods hand the viewModel,
 * error view and bindings to callers outside the class.
 */
package com.miroria.wearkid.ui.activity;

import android.content.Context;
import android.view.View;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.pro.R;

import androidx.lifecycle.ViewModelProvider;

import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.GridSpacingDecoration;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.text.AppUtils;
import f.j.b.p.banner.BannerItemClickListener;
import f.j.b.p.banner.BannerListObserver;
import f.j.b.p.banner.BannerViewModel;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class ActivityList extends BaseCommRecycleListActivity {

    public static BaseViewModel accessViewModel(ActivityList list) {
        return list.viewModel;
    }

    public static void start(Context context) {
        AppUtils.startActivityOf(context, ActivityList.class);
    }

    public static View accessErrorView(ActivityList list) {
        return list.getErrorView();
    }

    /**
     * Returns the same bindings object as accessListViewsForItem, because both accessors read one
     * field.
     */
    public static LoadMoreViews accessListViews(ActivityList list) {
        return list.bindings;
    }

    public static LoadMoreViews accessListViewsForItem(ActivityList list) {
        return list.bindings;
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.title = getString(R.string.home_operate_activity);
        builder.addDecoration(new GridSpacingDecoration(AppUtils.getDimenByValue(11.0F),
                AppUtils.getDimenByValue(11.0F), AppUtils.getDimenByValue(14.0F), 1));
        // Empty state built from the no-data drawable, with text saying there are no activities
        // yet.
        builder.loadingView = createEmptyView(0, R.drawable.ic_empty_no_data, "还没有活动哦");
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        return new LoadMoreViews.Builder(
                ((MenuListBinding) binding).titleView,
                ((MenuListBinding) binding).listCommon.recycler,
                new ActivityListAdapter(),
                ((MenuListBinding) binding).listCommon.loadingView,
                ((MenuListBinding) binding).networkErrorStub
        ).build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider(this) scopes the BannerViewModel to this activity, so the same
        // instance survives configuration changes.
        return (BannerViewModel) new ViewModelProvider(this).get(BannerViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // Order matters: the recycler is set up and made visible, then the observer and click
        // listener are attached, and only then does loadBanners start the request.
        setupRecyclerView();
        bindings.view.setVisibility(View.VISIBLE);
        bindings.recyclerView.setVisibility(View.VISIBLE);
        ((BannerViewModel) viewModel).bannerLiveData.observe(this, new BannerListObserver(this, bindings.recyclerView, bindings.adapter, bindings.view));
        bindings.adapter.setOnItemClickListener(new BannerItemClickListener(this));
        ((BannerViewModel) viewModel).loadBanners();
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        AppUtils.addItem(56820, "activityCenterActivity", 56821, list);
        return list;
    }
}
