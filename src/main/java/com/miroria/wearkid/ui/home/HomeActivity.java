/*
 * Concrete home activity started by start(): it shows only the home-list tab, so that tab is
 * selected at index 0, and it leaves the floating item's top margin unchanged.
 */
package com.miroria.wearkid.ui.home;

import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;

import app.home.FragmentWrapper;
import app.home.HomePagerAdapter;

public class HomeActivity extends HomeActivityBase {
    @Override
    public HomePagerAdapter createPagerAdapter() {
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());

        HomeListFragment fl = new HomeListFragment();
        adapter.tabs.add(new FragmentWrapper(fl, null));

        return adapter;
    }

    @Override
    public void updateFloatingHelperMargin() {
        // 不调整悬浮播放Item的marginTop
    }
}
