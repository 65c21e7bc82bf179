/*
 * Hosts the skin-theme pager. View model results flow into SkinSelectStateHandler and
 * SkinInfoObserver, and setupPages builds one page and one tab title for each SkinGroup. Skin data
 * is loaded again each time UserSession reports non-null user info. It is also loaded at create
 * unless a skin card was passed in. The skinCard field and the view model's pendingRefresh and
 * usingSkinId are read by the SkinSelectFragment pages.
 */
package com.miroria.wearkid.ui.skin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.receiver.SkinCardChangeReceiver;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import app.resources2.BaseViewModel;
import app.text.AppUtils;
import app.business.UserSession;
import app.skin.y1.SkinCard;
import app.skin.y1.SkinGroup;
import app.ui.binding.SkinBinding;
import app.log.Logger2;
import app.skin.dialog.SkinCardCountListener;
import app.skin.dialog.SkinInfoObserver;
import app.skin.dialog.SkinListViewModel;
import app.skin.dialog.SkinPagerAdapter;
import app.skin.dialog.SkinSelectStateHandler;
import app.skin.dialog.SkinTabView;
import app.util2.JsonUtils;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class SkinSelectActivity extends BaseMVVMActivity<SkinBinding, SkinListViewModel> {

    public SkinPagerAdapter pagerAdapter;

    /**
     * Written only by IdleCheckRunnable.run: true when its scrollState is 0.
     */
    public boolean pageIdle;

    /**
     * Created in onFirstStart. onDestroy removes it from the tab layout's queue only if it was
     * created.
     */
    public SkinSelectActivity.IdleCheckRunnable settleRunnable;

    // 皮肤卡对象
    public SkinCard skinCard;

    /**
     * Static accessors that return the inherited tag, viewModel and binding, for code that holds
     * only the activity reference.
     */
    public static String getTag(SkinSelectActivity activity) {
        return activity.tag;
    }

    public static BaseViewModel getViewModel(SkinSelectActivity activity) {
        return activity.viewModel;
    }

    public static ViewDataBinding getBinding(SkinSelectActivity activity) {
        return activity.binding;
    }

    // Builds the pager and the tab titles from the loaded skin groups
    public static void setupPages(SkinSelectActivity activity, List<SkinGroup> groups) {
        activity.pagerAdapter = new SkinPagerAdapter(activity.getSupportFragmentManager(), groups);
        // The offscreen limit equals the group count, so every page fragment stays alive once
        // created. With 3 groups the limit is 3.
        activity.binding.skinViewPager.setOffscreenPageLimit(groups.size());
        activity.binding.skinViewPager.setAdapter(activity.pagerAdapter);
        SkinBinding binding = activity.binding;
        // The tabs are linked after the adapter is set. The titles are then given in group order,
        // so title i names page i.
        binding.skinTabLayout.setupWithViewPager(binding.skinViewPager);
        ArrayList<String> groupNames = new ArrayList<>(groups.size());
        for (SkinGroup group : groups) {
            groupNames.add(group.getName());
        }
        activity.binding.skinTabLayout.setTabTitles(groupNames);
    }

    /**
     * A null card adds no extra, so onCreate takes the loadSkinData branch instead of parsing
     * a card.
     */
    public static void startWithSkinCard(Context context, SkinCard skinCard) {
        Intent intent = new Intent(context, SkinSelectActivity.class);
        if (skinCard != null) {
            intent.putExtra("key_skin_card", JsonUtils.toJson(skinCard));
        }
        context.startActivity(intent);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SkinSelectActivity.class));
    }

    @Override
    public SkinListViewModel createViewModel() {
        return (SkinListViewModel) new ViewModelProvider(this).get(SkinListViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_select;
    }

    @Override
    public void onFirstStart() {
        // Created here rather than in the constructor, so onDestroy checks it for null.
        settleRunnable = new IdleCheckRunnable();
        binding.skinTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                SkinTabView skinTabView = (SkinTabView) tab.getCustomView();
                if (skinTabView == null) {
                    return;
                }
                // Sends event 46154 with the selected tab's text. Tabs without a SkinTabView as
                // their custom view send nothing.
                AppUtils.putAndSend(AppUtils.newRequestType4(46154), "skinThemeName", (String) skinTabView.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Bound to this activity's lifecycle. Each non-null user info triggers loadSkinData; null
        // values are only logged.
        UserSession.getInstance().getUserInfoLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                UserInfo userInfo = (UserInfo) o;
                Logger2.warn(tag, "observe userInfo", userInfo);
                if (userInfo != null) {
                    viewModel.loadSkinData();
                }
            }
        });
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> eventDataList = new ArrayList<>(1);
        // Page trace ids 46160 and 46161 under "skinThemeListPage".
        AppUtils.addPageTrace(46160, "skinThemeListPage", 46161, eventDataList);
        return eventDataList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both observers are attached before loadSkins and loadSkinData start below.
        viewModel.skinListResult.observe(this, new SkinSelectStateHandler(this, binding.loadingLayout));
        viewModel.skinDataLiveData.observe(this, new SkinInfoObserver(this));

        SkinCardChangeReceiver skinCardChangeReceiver = new SkinCardChangeReceiver(this);
        // The receiver is built with this activity, and its count callbacks go to a
        // SkinCardCountListener.
        skinCardChangeReceiver.listener = new SkinCardCountListener(this);

        viewModel.loadSkins();
        // If a card extra is present, the card is parsed and loadSkinData is not called here,
        // which leaves loading to the user-info observer. If the extra is absent, loadSkinData
        // runs now. When parsing returns null, skinCard stays null, and the fragment's card check
        // treats that as no card.
        String skinCardJson = getIntent().getStringExtra("key_skin_card");
         if (!TextUtils.isEmpty(skinCardJson)) {
             skinCard = JsonUtils.fromJson(SkinCard.class, skinCardJson );
         } else {
             viewModel.loadSkinData();
         }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending settle check so it cannot run after destroy. The page fragment list is
        // emptied only if it holds entries.
        if (settleRunnable != null) {
            binding.skinTabLayout.removeCallbacks(settleRunnable);
        }
        if (pagerAdapter != null && !AppUtils.isNullOrEmpty(pagerAdapter.fragments)) {
            pagerAdapter.fragments.clear();
        }
    }

    /**
     * The code that posts this runnable sets scrollState. run copies "idle" (state 0) into the
     * activity's pageIdle.
     */
    public final class IdleCheckRunnable implements Runnable {

        public int scrollState;

        @Override
        public void run() {
            pageIdle = scrollState == 0;
        }
    }
}
