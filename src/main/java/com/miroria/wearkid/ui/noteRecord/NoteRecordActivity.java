/*
 * Shows the note exchange records as a paged list with a header and a load-more footer.
 * createConfig and createBindings give the base list activity its options and views. onCreate
 * registers a NoteRecordListHandler on the view model's recordData and requests the first page,
 * and onLoadMore requests later pages with the same call. Each request passes the current
 * pageIndex and the adapter's existing data list.
 */
package com.miroria.wearkid.ui.noteRecord;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.pro.R;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.ui.binding.NoteRecordBinding;
import app.noterecord.NoteRecordListHandler;
import app.noterecord.NoteRecordViewModel;
import app.barrage.widget.NoteRecordLoadMoreView;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

/**
 * 食兑记录界面
 */
public class NoteRecordActivity extends BaseCommRecycleListActivity {

    /**
     * Set in createConfig; the same instance is passed to the load-more options.
     */
    public LoadMoreView loadMoreView;

    public static void start(Context context) {
        AppUtils.startActivity(context, NoteRecordActivity.class);
    }

    public static View headerViewOf(NoteRecordActivity activity) {
        return activity.bindings.adapter.getHeaderLayout();
    }

    public static int pageIndexOf(NoteRecordActivity activity) {
        return activity.pageIndex;
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> list = new ArrayList<>(1);
        AppUtils.addTrace(18747, "getNotePage", 18748, list);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_record;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (NoteRecordViewModel) new ViewModelProvider(this).get(NoteRecordViewModel.class);
    }

    @Override
    public LoadMoreOptions createConfig() {
        loadMoreView = new NoteRecordLoadMoreView();
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.layoutId = R.layout.note_record_header_layout;
        builder.loadMoreView = loadMoreView;
        // Loading more starts automatically and endOfList is enabled. layoutId names the header
        // layout whose view headerViewOf returns.
        builder.autoLoad = true;
        builder.endOfList = true;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        NoteRecordBinding binding = (NoteRecordBinding) this.binding;
        return new LoadMoreViews.Builder(
                binding.rvNoteRecordList,
                new NoteRecordAdapter(),
                binding.loadingLayout,
                binding.networkErrorStub
        ).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoteRecordViewModel viewModel = (NoteRecordViewModel) this.viewModel;
        // The handler receives pageIndex as an int value copied at registration, not a live link
        // to the field.
        viewModel.recordData.observe(this,
                new NoteRecordListHandler(this, bindings.recyclerView,
                        bindings.adapter,
                        bindings.view, pageIndex));
        // The adapter's own data list is passed through a raw List cast, so the view model works
        // on the list the adapter displays.
        viewModel.loadRecords(pageIndex, (List) bindings.adapter.getData());
    }

    @Override
    public void onLoadMore() {
        ((NoteRecordViewModel) viewModel).loadRecords(pageIndex, (List) bindings.adapter.getData());
    }

}
