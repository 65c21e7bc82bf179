/*
 * Shows two ranking pages in a swipeable pager, driven by two tab labels and a rule icon. The
 * adapter's tab order fixes the page indices: index 0 is the global ranking and index 1 is the
 * daily ranking. `showGlobalRank` and `showDailyRank` depend on that order, and so does the
 * page-change listener that recolors the labels. Tapping the icon reports an event and then opens
 * the rule screen with a fixed rule name.
 */
package com.miroria.wearkid.ui.learn.safe;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.safe.fragment.PelviRexRankDailyFragment;
import com.miroria.wearkid.ui.learn.safe.fragment.PelviRexRankGlobalFragment;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import app.resources2.TimestampViewModel;
import app.ui.binding.SwipeViewPagerBaseBinding;
import app.home.FragmentWrapper;
import app.home.HomePagerAdapter;
import app.util2.ThrottledClickListener;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class PelviRexRankListActivity extends BaseMVVMActivity {

    /**
     * Launches this screen with no extras, because everything it shows is built in `onFirstStart`.
     */
    public static void start(Context context) {
        AppUtils.startActivityOf(context, PelviRexRankListActivity.class);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        // The list holds exactly one trace entry, built by `AppUtils.addItem` from two event ids
        // and the screen name, so an initial capacity of 1 is enough.
        AppUtils.addItem(55602, "PelviRexRankListActivity", 55603, list);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_rank_list;
    }

    @Override
    public BaseViewModel createViewModel() {
        // Supplies the base class with a `TimestampViewModel` scoped to this activity.
        return (TimestampViewModel) new ViewModelProvider(this).get(TimestampViewModel.class);
    }

    @Override
    public void onFirstStart() {
        ((SwipeViewPagerBaseBinding) binding).icon.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The event is reported before the rule screen opens, so it is sent on every
                // throttled tap.
                AppUtils.sendRequestType4(55604);
                // The rule name is passed to PelviRexRuleActivity, which sends it under the "rule"
                // extra.
                PelviRexRuleActivity.start(PelviRexRankListActivity.this, "safety_education_rank");
            }
        });

        ((SwipeViewPagerBaseBinding) binding).tabSubtitle.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The subtitle label is wired to the global page at index 0, not to the daily one.
                showGlobalRank(PelviRexRankListActivity.this);
            }
        });

        ((SwipeViewPagerBaseBinding) binding).tabTitle.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The title label is wired to the daily page at index 1.
                showDailyRank(PelviRexRankListActivity.this);
            }
        });

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        // The order of these two adds decides the page indices that the helpers and the color
        // listener use; swapping them would send each label to the wrong page.
        adapter.tabs.add(new FragmentWrapper(new PelviRexRankGlobalFragment(), null));
        adapter.tabs.add(new FragmentWrapper(new PelviRexRankDailyFragment(), null));

        ((SwipeViewPagerBaseBinding) binding).viewPager.setAdapter(adapter);

        ((SwipeViewPagerBaseBinding) binding).viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // The label for the selected page gets the first color and the other label gets the
            // second, using the same 0/1 mapping as the click handlers.
            @Override
            public void onPageSelected(int position) {
                ((SwipeViewPagerBaseBinding) binding).tabSubtitle.setTextColor(position == 0 ? 0xFFFFEBC6 : 0x66FFE0A7);
                ((SwipeViewPagerBaseBinding) binding).tabTitle.setTextColor(position == 1 ? 0xFFFFEBC6 : 0x66FFE0A7);
            }
        });

        ((SwipeViewPagerBaseBinding) binding).viewPager.setCurrentItem(0);
    }

    /**
     * Static helper that moves the activity's pager to index 0, the global ranking fragment.
     */
    public static void showGlobalRank(PelviRexRankListActivity activity) {
        ((SwipeViewPagerBaseBinding) activity.binding).viewPager.setCurrentItem(0);
    }

    /**
     * Static helper that moves the pager to index 1, the daily ranking fragment.
     */
    public static void showDailyRank(PelviRexRankListActivity activity) {
        ((SwipeViewPagerBaseBinding) activity.binding).viewPager.setCurrentItem(1);
    }

}
