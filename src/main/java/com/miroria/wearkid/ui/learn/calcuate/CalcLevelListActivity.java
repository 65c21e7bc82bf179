/*
 * Level picker for the quick-calculation game, started for a result with the current CalcLevel. It
 * fetches all levels once through QuickCalculateApi and turns them into CacheEntry rows in the
 * same order. The row whose id matches the incoming level starts highlighted. A tap highlights the
 * tapped row and updates the footer, and one second later the chosen level goes to
 * CalcLevelResultRunnable. The levels list and the adapter's rows share positions, and the click
 * handler relies on that.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;
import com.miroria.wearkid.pro.R;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import app.text.AppUtils;
import app.ui.binding.ActivityCalcLevelListBinding;
import app.http.client.ApiClientFactory;
import app.wear.api.QuickCalculateApi;
import app.cache2.CacheEntry;
import app.learn.calc.CalcLevelErrorConsumer;
import app.learn.calc.CalcLevelListConsumer;
import app.learn.calc.CalcLevelResultRunnable;
import app.learn.calc.CalcViewModel;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.analytics.PageEvent;
import app.resources2.BaseViewModel;
import recycler.support.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CalcLevelListActivity extends BaseMVVMActivity {

    public CalcLevelAdapter adapter;
    /**
     * Filled by the level-list observer. Adapter row i is built from levels.get(i).
     */
    public List<CalcLevel> levels;
    /**
     * The level passed in by the caller, used for the footer text and the initial highlight.
     */
    public CalcLevel selectedLevel;
    /**
     * Cleared on the first tap and never set back in this class, so only one selection is handled
     * per visit.
     */
    public boolean clickEnabled = true;

    public static void startForResult(Activity activity, CalcLevel level) {
        Intent intent = new Intent(activity, CalcLevelListActivity.class);
        intent.putExtra("CalcLevel", level);
        // 10388 is the request code the caller checks in its onActivityResult.
        activity.startActivityForResult(intent, 10388);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calc_level_list;
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> traces = new ArrayList<>(1);

        AppUtils.addItem(49976, "CalcLevelListActivity", 49977, traces);

        return traces;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (CalcViewModel) new ViewModelProvider(this).get(CalcViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Without an intent there is no current level to show, so the screen closes.
        if (intent == null) {
            finish();
            return;
        }

        selectedLevel = (CalcLevel) intent.getSerializableExtra("CalcLevel");
    }

    @Override
    public void onFirstStart() {
        ((ActivityCalcLevelListBinding) binding).tvFooter.setText(selectedLevel.name);

        adapter = new CalcLevelAdapter();
        ((ActivityCalcLevelListBinding) binding).listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView.ItemDecoration itemDecoration = new GridSpacingDecoration(
                AppUtils.getDimenByValue(8.0F),
                AppUtils.getDimenByValue(8.0F),
                AppUtils.getDimenByValue(7.0F), 1);
        ((ActivityCalcLevelListBinding) binding).listView.addItemDecoration(itemDecoration);
        adapter.bindToRecyclerView(((ActivityCalcLevelListBinding) binding).listView);

        // The whole list arrives in one response, so load-more and up-fetch are turned off.
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickEnabled) {
                    clickEnabled = false;

                    List<CacheEntry> question = CalcLevelListActivity.this.adapter.getData();
                    // Indexing into levels works because the rows were built from levels in the
                    // same order.
                    CalcLevel item = levels.get(position);
                    String text = item.name;

                    PageEvent.Builder builder = AppUtils.newRequestType4(50083);
                    builder.putExtra("calcLevel", text);
                    builder.build().send();

                    for (CacheEntry entry : question) {
                        // Matching is by name. The tapped row and any other row with the same
                        // label become highlighted, and all other rows are cleared.
                        entry.encrypted = TextUtils.equals(entry.path, text);
                    }
                    // After the redraw and the footer update, the list view posts
                    // CalcLevelResultRunnable with the tapped level to run one second later.
                    CalcLevelListActivity.this.adapter.setNewData(question);

                    ((ActivityCalcLevelListBinding) binding).tvFooter.setText(text);

                    ((ActivityCalcLevelListBinding) binding).listView.postDelayed(new CalcLevelResultRunnable(CalcLevelListActivity.this, item), 1000L);
                }
            }
        });

        ((CalcViewModel) viewModel).levelList.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource result = (Resource) o;
                // A failed or empty response leaves nothing to choose from, so the screen shows
                // the server tip and finishes.
                if (result == null || AppUtils.isNullOrEmpty((Collection<?>) result.data)) {
                    ToastUtils.showShort(R.string.tip_server_over);
                    finish();
                } else {
                    levels = (List<CalcLevel>) result.data;
                    List<CacheEntry> entries = new ArrayList<>(levels.size());
                    for (CalcLevel level : levels) {
                        // Ids, not names, decide which row starts highlighted.
                        boolean checked = selectedLevel.id == level.id;
                        entries.add(new CacheEntry(level.name, checked, false));
                    }
                    adapter.setNewData(entries);
                }
            }
        });
        CalcViewModel calcViewModel = (CalcViewModel) viewModel;
        // The level list is requested after the observer is attached. Its consumers receive the
        // view model that owns levelList.
        io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(QuickCalculateApi.class).getLevelList())
                .subscribe(new CalcLevelListConsumer(calcViewModel), new CalcLevelErrorConsumer(calcViewModel));
        // The subscription is held by the view model's disposables.
        calcViewModel.disposables.add(disposable);
    }
}
