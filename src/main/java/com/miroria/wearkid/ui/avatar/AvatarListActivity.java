/*
 * Hosts the avatar picker as two tabs, avatars and avatar frames, each backed by its own fragment
 * in a TabPagerAdapter. onFirstStart builds the title list and adds the fragments in the same
 * order, so each tab index matches its title. It then wires the TabLayout to the ViewPager and
 * hides the loading layout. Each tab selection sends a page-view event chosen by the tab's
 * position.
 */
package com.miroria.wearkid.ui.avatar;

import android.content.Context;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;

import androidx.lifecycle.ViewModelProvider;

import app.resources2.BaseViewModel;
import app.text.AppUtils;
import app.ui.binding.SkinBinding;
import app.wear.kid.ui.avatar.AvatarListViewModel;
import app.wear.kid.ui.avatar.TabPagerAdapter;
import app.skin.color.ColorResolver;

import java.util.ArrayList;

public class AvatarListActivity extends BaseMVVMActivity {

    public TabPagerAdapter pagerAdapter;

    public static void start(Context context) {
        AppUtils.startActivityOf(context, AvatarListActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_select;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (AvatarListViewModel) new ViewModelProvider(this).get(AvatarListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // The title list is shared with TabPagerAdapter and setTabTitles; index 0 is the avatar
        // tab and index 1 the frame tab.
        ArrayList<String> list = new ArrayList<>();
        list.add(" 头像 ");
        list.add("头像框");
        ((SkinBinding) binding).skinContainer.setBackgroundColor(ColorResolver.getColor(this, R.color.common_background_color));
        // Fragments are added after the adapter is built and before setAdapter, so the pager sees
        // both pages when it is attached.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), list);
        pagerAdapter.fragments.add(new AvatarListFragment());
        pagerAdapter.fragments.add(new AvatarFrameListFragment());
        ((SkinBinding) binding).skinViewPager.setAdapter(pagerAdapter);
        ((SkinBinding) binding).skinTabLayout.setupWithViewPager(((SkinBinding) binding).skinViewPager);
        // 动态修改tab文字
        ((SkinBinding) binding).skinTabLayout.setTabTitles(list);
        ((SkinBinding) binding).loadingLayout.setVisibility(View.GONE);

        ((SkinBinding) binding).skinTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 切换日志
                int pvEid;
                // Position 0 sends 60071; any other position, here only the frame tab at 1, sends
                // 60086.
                if (tab.getPosition() == 0) {
                    pvEid = 60071;
                } else {
                    pvEid = 60086;
                }
                AppUtils.sendRequestType4(pvEid);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back behaviour.
        super.onBackPressed();
    }
}
