/*
 * Hosts a two-page pager with the everyday page at index 0 and the weekly page at index 1, and two
 * text tabs above it. Tapping a tab only moves the pager. The page-change listener then restyles
 * both tabs, so their look follows the pager whether the user taps or swipes. Fragments start this
 * screen for a result through launch.
 */
package com.miroria.wearkid.ui.daily;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.fragment.DailyEverydayFragment;
import com.miroria.wearkid.ui.daily.fragment.DailyWeeklyFragment;

import app.ui.binding.EverydayWeeklyBaseBinding;
import app.home.HomePagerAdapter;
import app.home.FragmentWrapper;
import app.util2.ThrottledClickListener;
import app.resources2.BaseViewModel;

public class DailyActivity extends BaseMVVMActivity<EverydayWeeklyBaseBinding, BaseViewModel> {
    /**
     * Created in onFirstStart. It holds the pages in the order they were added, and the index
     * checks below depend on that order.
     */
    public HomePagerAdapter pagerAdapter;

    /**
     * Does nothing when getContext() returns null, because the intent needs it as its context. The result
     * comes back to the fragment's onActivityResult with request code 2000.
     */
    public static void launch(Fragment fragment) {
        if (fragment.getContext() == null) return;
        Intent intent = new Intent(fragment.getContext(), DailyActivity.class);
        fragment.startActivityForResult(intent, 2000);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(BaseViewModel.class);
    }

    @Override
    public void onFirstStart() {
        binding.everydayTab.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                showEverydayPage();
            }
        });
        binding.weeklyTab.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                showWeeklyPage();
            }
        });
        // The order of these adds fixes the indices: everyday is 0 and weekly is 1. This matches
        // showEverydayPage, showWeeklyPage and the position checks in onPageSelected.
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        pagerAdapter.tabs.add(new FragmentWrapper(new DailyEverydayFragment(), null));
        pagerAdapter.tabs.add(new FragmentWrapper(new DailyWeeklyFragment(), null));
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For positions 0 and 1 exactly one comparison is true, so one tab is highlighted
                // and the other is dimmed.
                updateTabState(binding.everydayTab, binding.everydayIcon, (position == 0));
                updateTabState(binding.weeklyTab, binding.weeklyIcon, (position == 1));
            }
        });
        // default
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * The current tab gets opaque white text and a visible icon. The other tab gets white text at
     * alpha 0x5c (about 36%) and an INVISIBLE icon, which keeps its layout space so the tab row
     * does not shift.
     */
    public void updateTabState(TextView tab, ImageView icon, boolean isCurrent) {
        if (isCurrent) {
            tab.setTextColor(0xffffffff);
            icon.setVisibility(View.VISIBLE);
        } else {
            tab.setTextColor(0x5cffffff);
            icon.setVisibility(View.INVISIBLE);
        }
    }

    private void showEverydayPage() {
        binding.viewPager.setCurrentItem(0);
    }

    private void showWeeklyPage() {
        binding.viewPager.setCurrentItem(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.daily_activity;
    }
}
