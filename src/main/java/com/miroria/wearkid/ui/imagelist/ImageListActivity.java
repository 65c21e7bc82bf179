/*
 * Shows a scrollable list of images whose URLs arrive as one comma-separated string extra. launch
 * stores that string under "key_image_list", onFirstStart splits it into a list and hands the list
 * to the ImageListAdapter built in createBindings, and the adapter loads one image per row.
 */
package com.miroria.wearkid.ui.imagelist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.pro.R;

import app.resources2.BaseViewModel;
import app.resources2.TimestampViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 放大查看大图列表
 */
public class ImageListActivity extends BaseCommRecycleListActivity {

    /**
     * The caller joins the URLs with commas itself, because the receiving side splits on "," with
     * no escaping.
     */
    public static void launch(Context context, String imageList) {
        Intent intent = new Intent(context, ImageListActivity.class);
        intent.putExtra("key_image_list", imageList);
        context.startActivity(intent);
    }

    @Override
    public BaseViewModel createViewModel() {
        return (TimestampViewModel) new ViewModelProvider(this).get(TimestampViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        List<String> urls = new ArrayList<>();
        // A missing or empty extra leaves urls empty, so the list is shown with no rows.
        String str = getIntent().getStringExtra("key_image_list");
        if (!TextUtils.isEmpty(str)) {
            // String.split drops trailing empty pieces: "a.jpg,b.jpg," gives two entries, while
            // "a,,b" gives three, one of them empty; "," alone gives a zero-length array, which
            // the length check skips.
            String[] list = str.split(",");
            if (list.length > 0) {
                Collections.addAll(urls, list);
            }
        }
        // The list is revealed before the data is set, so it shows even when urls is empty.
        bindings.view.setVisibility(View.GONE);
        bindings.recyclerView.setVisibility(View.VISIBLE);
        ((ImageListAdapter) bindings.adapter).setNewData(urls);
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.hasEmptyView = true;
        builder.itemCount = R.layout.empty_no_data_layout;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // The binding is cast to MenuListBinding for every view, so the inflated layout must
        // produce that binding type.
        return new LoadMoreViews.Builder(((MenuListBinding) binding).titleView,
                ((MenuListBinding) binding).listCommon.recycler,
                new ImageListAdapter(),
                ((MenuListBinding) binding).listCommon.loadingView,
                ((MenuListBinding) binding).networkErrorStub)
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }
}
