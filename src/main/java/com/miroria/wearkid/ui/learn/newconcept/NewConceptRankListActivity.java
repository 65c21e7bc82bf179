/*
 * Shows a two-page ranking screen. A ViewPager holds the global ranking fragment at index 0 and
 * the daily one at index 1, with two tab labels above it. Tapping a label only moves the pager.
 * The pager's page-change listener then recolors both labels, so the label colors always follow
 * the pager and not the click. A rule icon opens NewConceptRuleActivity with the key
 * "new_concept_rank", and start launches the screen from any Context.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.newconcept.fragment.NewConceptRankDailyFragment;
import com.miroria.wearkid.ui.learn.newconcept.fragment.NewConceptRankGlobalFragment;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import app.resources2.TimestampViewModel;
import app.ui.binding.LearnRuleBinding;
import app.home.FragmentWrapper;
import app.home.HomePagerAdapter;
import app.util2.ThrottledClickListener;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

/**
 * 新概念总排行榜
 */
public class NewConceptRankListActivity extends BaseMVVMActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_nc_rank_list;
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> data = new ArrayList<>(1);
        // The list is sized for the single entry that AppUtils.addItem builds from the class name
        // and two numeric codes.
        AppUtils.addItem(49987, "NewConceptRankListActivity", 49988, data);
        return data;
    }

    // ------------------------------------------------------------------------
    // -- ---- ViewModel 相关方法 ----------------------------------------------

    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider(this) scopes the TimestampViewModel to this activity, so repeated
        // calls return the same instance.
        return new ViewModelProvider(this).get(TimestampViewModel.class);
    }

    // ------------------------------------------------------------------------

    @Override
    public void onFirstStart() {
        ((LearnRuleBinding) binding).ivLearnRule.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // The click event code is sent before navigating to the rule page.
                AppUtils.sendRequestType4(50089);
                // 跳转规则说明页面
                NewConceptRuleActivity.startRule(NewConceptRankListActivity.this, "new_concept_rank");
            }
        });
        ((LearnRuleBinding) binding).tvTabGlobal.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Only the page changes here; the label colors are updated by onPageSelected
                // below.
                selectGlobalTab(NewConceptRankListActivity.this);
            }
        });
        ((LearnRuleBinding) binding).tvTabDaily.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                selectDailyTab(NewConceptRankListActivity.this);
            }
        });
        // ViewPager
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        // The order of the tabs.add calls fixes the page indexes: global must be added first so
        // that index 0 matches selectGlobalTab and the position == 0 color check.
        NewConceptRankGlobalFragment globalFragment = new NewConceptRankGlobalFragment();
        homePagerAdapter.tabs.add(new FragmentWrapper(globalFragment, null));

        NewConceptRankDailyFragment dailyFragment = new NewConceptRankDailyFragment();
        homePagerAdapter.tabs.add(new FragmentWrapper(dailyFragment, null));

        ((LearnRuleBinding) binding).viewPager.setAdapter(homePagerAdapter);
        ((LearnRuleBinding) binding).viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // The label whose index equals position gets -5178 and the other gets 1728045223. For
            // example, position 1 gives the daily label -5178 and the global label 1728045223.
            @Override
            public void onPageSelected(int position) {
                ((LearnRuleBinding) binding).tvTabGlobal.setTextColor(position == 0 ?
                        -5178 : 1728045223);
                ((LearnRuleBinding) binding).tvTabDaily.setTextColor(position == 1 ?
                        -5178 : 1728045223);
            }
        });
        // 默认总榜
        ((LearnRuleBinding) binding).viewPager.setCurrentItem(0);
    }

    /**
     * Static so outside code can switch pages given the activity; index 0 is the global fragment
     * added first in onFirstStart.
     */
    public static void selectGlobalTab(NewConceptRankListActivity activity) {
        ((LearnRuleBinding) activity.binding).viewPager.setCurrentItem(0);
    }

    /**
     * Index 1 is the daily fragment, the second one added to the adapter's tabs.
     */
    public static void selectDailyTab(NewConceptRankListActivity activity) {
        ((LearnRuleBinding) activity.binding).viewPager.setCurrentItem(1);
    }

    // ------------------------------------------------------------------------

    public static void start(Context context) {
        // Needs only a Context, since the screen reads no extras.
        AppUtils.startActivityOf(context, NewConceptRankListActivity.class);
    }
}
