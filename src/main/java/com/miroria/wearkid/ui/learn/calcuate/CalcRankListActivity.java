/*
 * Quick-calculation leaderboard built on BaseRankListActivity. It supplies the layout, a
 * CalcRankViewModel, a LoadMoreViews backed by RankListAdapter, and a ViewHider over the header's
 * root layout. Tapping the header cover sends an event and opens the rules page for
 * "quick_calculate_rank".
 */
package com.miroria.wearkid.ui.learn.calcuate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.BaseRankListActivity;
import com.miroria.wearkid.ui.learn.RankListAdapter;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import app.ui.binding.ListPageBinding;
import app.learn.calc.CalcRankViewModel;
import f.j.b.p.rank.ViewHider;
import app.util2.ThrottledClickListener;
import app.analytics.EventData;
import app.resources2.BaseViewModel;
import recycler.support.LoadMoreViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 速算排行榜
 */
public class CalcRankListActivity extends BaseRankListActivity {

    public static void start(Context context) {
        AppUtils.startActivityOf(context, CalcRankListActivity.class);
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> traces = new ArrayList<>(1);

        AppUtils.addItem(49972, "CalcRankListActivity", 49973, traces);

        return traces;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (CalcRankViewModel) new ViewModelProvider(this).get(CalcRankViewModel.class);
    }

    @Override
    public void onFirstStart() {
        super.onFirstStart();

        ((ListPageBinding) binding).headerCoverImage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AppUtils.sendRequestType4(50081);

                CalcRuleActivity.start(CalcRankListActivity.this, "quick_calculate_rank");
            }
        });
    }

    @Override
    public LoadMoreViews createBindings() {
        ListPageBinding pageBinding = (ListPageBinding) binding;
        // The recycler, the divider and the progress stub all come from the same ListPageBinding,
        // so the layout must provide each of them.
        return new LoadMoreViews.Builder(pageBinding.recyclerView, new RankListAdapter(R.layout.learn_rank_list_item),
                pageBinding.headerDividerView, pageBinding.progressStub).build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calc_rank_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListPageBinding pageBinding = (ListPageBinding) binding;
        // The header cover is an included binding, and its root layout is what ViewHider receives.
        ConstraintLayout rootLayout = pageBinding.inHeaderBindingCoverView.rootLayout;
        // rankListHelper is built from the header's root layout. The binding is only read after
        // super.onCreate.
        rankListHelper = new ViewHider(rootLayout);
    }
}
