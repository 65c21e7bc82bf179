/*
 * Shows a two-page leaderboard, global at index 0 and friends at index 1, in a pager linked to a
 * TabLayout. Selecting a tab sends an analytics event for that page and asks the page fragment to
 * reload when it implements Refreshable. The pager gets an ItemInterceptor that can divert a page
 * switch. The trace list supplies the page-view event for this screen.
 */
package com.miroria.wearkid.ui.daily;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.fragment.DailyRankFriendFragment;
import com.miroria.wearkid.ui.daily.fragment.DailyRankGlobalFragment;
import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

import app.text.AppUtils;
import app.ui.binding.SkinPagerBinding;
import app.home.HomePagerAdapter;
import app.home.FragmentWrapper;
import app.analytics.EventData;
import app.resources2.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class DailyRankActivity extends BaseMVVMActivity<SkinPagerBinding, BaseViewModel> {
    public HomePagerAdapter pagerAdapter;

    /**
     * Implemented by rank pages that reload their data each time their tab is selected.
     */
    public interface Refreshable {
        void refresh();
    }

    /**
     * Lets SwipeInterceptViewPager send a signed-out user to login instead of the friend page.
     */
    public static class ItemInterceptor implements SwipeInterceptViewPager.CurrentItemInterceptor {
        /**
         * Kept so the interceptor can act on the hosting screen.
         */
        public final DailyRankActivity activity;

        public ItemInterceptor(DailyRankActivity activity) {
            this.activity = activity;
        }
    }

    public static void start(Context context) {
        AppUtils.startActivityOf(context, DailyRankActivity.class);
    }

    @Override
    public List<EventData> getTraceList() {
        // Capacity 1 matches the single event added below.
        List<EventData> list = new ArrayList<>(1);
        // 排行榜页
        AppUtils.addItem(62517, "listentoleaderboardPage", 62518, list);
        return list;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(BaseViewModel.class);
    }

    @Override
    public void onFirstStart() {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        pagerAdapter.tabs.add(new FragmentWrapper(new DailyRankGlobalFragment(), null));
        pagerAdapter.tabs.add(new FragmentWrapper(new DailyRankFriendFragment(), null));
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);
        ArrayList<String> tabs = new ArrayList<>();
        String globalTab = getResources().getString(R.string.daily_rank_global);
        String friendTab = getResources().getString(R.string.daily_rank_friend);
        tabs.add(globalTab);
        tabs.add(friendTab);
        // The titles are listed in the same order the pages were added, global then friend, so
        // each tab's label matches its page.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabTitles(tabs);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int type = 62519;    // global
                // Any position other than 0 counts as the friend page.
                if (tab.getPosition() != 0) {
                    type = 62520;    // friend
                }
                AppUtils.sendRequestType4(type);
                Fragment fragment = pagerAdapter.getItem(tab.getPosition());
                // Pages that do not implement Refreshable are left as they are.
                if (fragment instanceof Refreshable) {
                    ((Refreshable) fragment).refresh();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        binding.viewPager.setCurrentItemIntercept(new ItemInterceptor(this));
    }

    /**
     * Changes only the indicator view's alpha: 0 hides it and 1 shows it fully.
     */
    public void setHeaderAlpha(float alpha) {
        binding.indicatorView.setAlpha(alpha);
    }

    @Override
    public int getLayoutId() {
        return R.layout.daily_activity_rank;
    }
}
