/*
 * Shows the current user's medals as a grid of title rows and medal cells. onCreate attaches
 * MedalListObserver to the view model's medal list, then loads that list for the session uid.
 * addMedalSection builds a medal cell that records which of its medals still have red points.
 * Tapping a cell sends an event, clears those red points and opens a dialog listing the cell's
 * medals; onDestroy dismisses all dialogs.
 */
package com.miroria.wearkid.ui.medal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.pro.R;

import app.resources2.BaseViewModel;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.Achievement.Medal;
import app.ui.binding.SpaceRecyclerBinding;
import app.barrage.widget.DialogUtils;
import app.medal.MedalListObserver;
import app.medal.MedalViewModel;
import app.mine.multiitem.MedalHeaderItem;
import app.mine.multiitem.MineMultiItem;
import app.util2.JsonUtils;
import app.analytics.EventData;
import app.analytics.PageEvent;

import java.util.ArrayList;
import java.util.List;

public class MedalListActivity extends BaseCommRecycleListActivity {

    /**
     * Sends tracking event 18884 with the medal id as a string extra; no screen is opened here.
     */
    public static void openMedalDetail(MedalListActivity listActivity, Medal medal) {
        PageEvent.Builder builder = AppUtils.newRequestType2(18884);
        builder.putExtra("medalId", String.valueOf(medal.getMedal_id()));
        builder.build().send();
    }

    public static void start(Context context) {
        AppUtils.startActivityOf(context, MedalListActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medal_list;
    }

    /**
     * Keeps, in the order of medals, the ids found in the view model's redPointIds. For example,
     * medals 5, 7 and 9 with redPointIds {7} give ids [7]. An empty medals list gives an empty ids
     * list, which means no new badge.
     */
    public final void addMedalSection(List<MineMultiItem> list, Medal medal, List<Medal> medals) {
        List<Long> ids = new ArrayList<>();
        for (Medal medal1 : medals) {
            if (((MedalViewModel) viewModel).redPointIds.contains(medal1.getMedal_id())) {
                ids.add(medal1.getMedal_id());
            }
        }
        list.add(new MedalHeaderItem(medal, medals, ids));
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> dataList = new ArrayList<>(1);
        AppUtils.addItem(18757, "medalListPage", 18758, dataList);
        return dataList;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(MedalViewModel.class);
    }


    @Override
    public void onFirstStart() {
        setupRecyclerView();

        // The cast assumes a GridLayoutManager. If the layout manager is null, the span setup is
        // skipped and every item gets the default span.
        GridLayoutManager layoutManager = (GridLayoutManager) ((SpaceRecyclerBinding) binding).recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // title items take the whole row
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Type 2 matches TitleItem in MedalMultiListAdapter. Every other type takes
                    // one span, so with a span count of 3 each row holds three medal cells.
                    MineMultiItem item = (MineMultiItem) bindings.adapter.getItem(position);
                    if (item != null && item.itemType == 2) {
                        return layoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }

        bindings.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only medal cells of type 1 react to clicks; title rows and null items are
                // ignored.
                MineMultiItem item = (MineMultiItem) adapter.getItem(position);
                if (item == null) return;
                if (item.itemType == 1) {
                    MedalHeaderItem headerItem = (MedalHeaderItem) item;

                    openMedalDetail(MedalListActivity.this, headerItem.header);

                    if (!headerItem.ids.isEmpty()) {
                        MedalViewModel medalViewModel = (MedalViewModel) viewModel;
                        // copyIds is the same list as headerItem.ids. The list is cleared only
                        // after the loop finishes, because clearing it during iteration would
                        // break the loop.
                        List<Long> copyIds = headerItem.ids;
                        for (Long id : copyIds) {
                            medalViewModel.medalRedPointRepo.clearRedPoint("medal", id);
                        }
                        headerItem.ids.clear();
                        // Adding the header layout count turns the click position into the adapter
                        // position, which counts header views.
                        bindings.adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
                    }

                    // Shows every medal in the cell, whether or not its red point was just
                    // cleared.
                    DialogUtils.showListDialog(MedalListActivity.this, headerItem.medals);
                }
            }
        });
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        // Automatic loading is off; the list comes from the single loadMedalList call in onCreate.
        builder.autoLoad = false;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {

        // Binds the recycler view, a fresh MedalMultiListAdapter, the divider and the empty stub
        // from the layout. The resulting bindings are what onFirstStart and onCreate read.
        return new LoadMoreViews.Builder(((SpaceRecyclerBinding) binding).recyclerView,
                new MedalMultiListAdapter(),
                ((SpaceRecyclerBinding) binding).divider,
                ((SpaceRecyclerBinding) binding).emptyStub).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MedalViewModel) viewModel).medalList.observe(this, new MedalListObserver(this, bindings.recyclerView, bindings.adapter, bindings.view));

        // load medal list
        ((MedalViewModel) viewModel).loadMedalList(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid));
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialogs still open, such as those opened by item clicks, before the
        // activity is destroyed.
        DialogUtils.dismissAll();
        super.onDestroy();
    }

}
