/*
 * Home screen activity: onCreate connects the HomeViewModel's LiveData to popup, screen-pop and
 * album-open observers, sets up the config and daily-switch receivers, queues an idle handler and
 * sets the floating play item's margin. The ViewPager and its adapter are built lazily on the
 * first onPostResume, and the home-list tab is selected. onResume reports startup timing once the
 * timing data passes its checks, and the memory callbacks clear Glide's memory cache. Subclasses
 * choose the tabs by overriding createPagerAdapter and can turn off the margin adjustment by
 * overriding updateFloatingHelperMargin.
 */
package com.miroria.wearkid.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.receiver.DailySwitchToLearnReceiver;
import com.miroria.wearkid.receiver.RequestConfigSuccessReceiver;
import com.miroria.wearkid.ui.home.fragment.homelist.FloatingRecentPlayHelper;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;
import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;
import com.miroria.wearkid.ui.info.temp.FirstGenderAgeChooseActivity;
import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;
import com.miroria.wearkid.viewtree.ViewTreeLifecycleLayoutListenerAdapter;

import app.resources2.BaseViewModel;
import app.ui.binding.HomeTabBinding;
import app.log.Logger2;
import app.barrage.widget.DialogUtils;
import app.home.AlbumOpenObserver;
import app.home.DailySwitchCallback;
import app.home.FragmentWrapper;
import app.home.HomeIdleHandler;
import app.home.HomePagerAdapter;
import app.home.HomeViewModel;
import app.home.PopupDialogObserver;
import app.home.ScreenPopActionHandler;
import app.home.ScreenPopResultObserver;
import app.home.ScreenPopShowObserver;
import app.home.VersionCheckListener;
import app.util2.ActivityTracker;
import app.analytics.EventData;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseHomeActivity extends BaseMVVMActivity {
    public static boolean sHomeFlag = false;
    /**
     * Removed from the tracker's foreground data in onDestroy when it has been set.
     */
    public Observer<Boolean> observer;
    /**
     * Stays null until the first onPostResume, which is how that method runs its setup only once.
     */
    public HomePagerAdapter pagerAdapter;

    public static void start(Context context) {
        Bundle bundle = new Bundle();
        // Always starts the HomeActivity subclass, with an empty extras bundle.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // 进入首页后关闭仍在的性别年龄选择页
        List<Activity> activities = ActivityTracker.getInstance().activities;
        if (activities != null && !activities.isEmpty()) {
            for (Activity activity : activities) {
                // Activities that are already finishing are left alone, so finish is not called
                // twice.
                if (activity instanceof FirstGenderAgeChooseActivity && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        list.add(new EventData(10624, "page_home", 10625));
        return list;
    }

    @Override
    public BaseViewModel createViewModel() {
        // Scoped to this activity, so the same HomeViewModel survives configuration changes;
        // onCreate casts viewModel to HomeViewModel, which matches this.
        return new ViewModelProvider(this).get(HomeViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((HomeViewModel) viewModel).versionInfoLiveData.observe(this, new PopupDialogObserver(this));

        // The receiver is built with this activity and given a VersionCheckListener that reacts
        // when the config request succeeds.
        new RequestConfigSuccessReceiver(this).listener = new VersionCheckListener(this);

        ((HomeViewModel) viewModel).popResult.observe(this, new ScreenPopResultObserver(this));
        ((HomeViewModel) viewModel).screenPopData.observe(this, new ScreenPopShowObserver(this));
        ((HomeViewModel) viewModel).albumInfoResult.observe(this, new AlbumOpenObserver(this));

        new DailySwitchToLearnReceiver(this, new DailySwitchCallback(this));

        // The handler runs when the main thread's message queue goes idle, which keeps its work
        // out of the first frames.
        Looper.myQueue().addIdleHandler(new HomeIdleHandler(this));

        updateFloatingHelperMargin();
    }

    @Override
    public void onDestroy() {

        if (observer != null) {
            ActivityTracker.getInstance().foreground.removeObserver(observer);
        }
        WeakReference<Activity> current = ActivityTracker.getInstance().currentActivity;
        if (current != null) {
            // Clears whatever activity the tracker holds as current, without checking that it is
            // this one.
            current.clear();
        }
        // 释放 InputMethodManager 对本页面 View 的引用，避免内存泄漏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Each of these input-method fields is nulled only when it holds a View from this
                // activity.
                String[] views = {"mCurRootView", "mServedView", "mNextServedView"};
                for (String view : views) {
                    try {
                        Field declaredField = inputMethodManager.getClass().getDeclaredField(view);
                        if (!declaredField.isAccessible()) {
                            declaredField.setAccessible(true);
                        }
                        Object obj = declaredField.get(inputMethodManager);
                        if (obj instanceof View) {
                            View v = (View) obj;
                            if (v.getContext() == this) {
                                declaredField.set(inputMethodManager, null);
                            } else {
                                // At the first field holding a View from another context, the loop
                                // stops and the remaining fields are left unchanged.
                                break;
                            }
                        }
                    } catch (Throwable t) {
                        // A missing or inaccessible field is only logged, and the loop moves on to
                        // the next name.
                        t.printStackTrace();
                    }
                }
            }
        }

        // Dialogs are dismissed before super.onDestroy tears down the window.
        DialogUtils.dismissAll();

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger2.debug("HomeActivity", "onLowMemory");
        // 清除图片内存缓存
        Glide.get(this).clearMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug("HomeActivity", "onPause");
    }


    @Override
    public void onPostResume() {
        super.onPostResume();
        Logger2.debug("HomeActivity", "onPostResume");

        if (pagerAdapter == null) {
            pagerAdapter = createPagerAdapter();
            ((HomeTabBinding) binding).pager.setOffscreenPageLimit(3);
            ((HomeTabBinding) binding).pager.setAdapter(pagerAdapter);
            ((HomeTabBinding) binding).pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    ((HomeTabBinding) binding).tabIndicator.selectTab(position);
                }
            });

            // 默认选中首页列表页
            SwipeInterceptViewPager pager = ((HomeTabBinding) binding).pager;
            HomePagerAdapter adapter = pagerAdapter;
            int currentItem = 0;
            // Picks the first HomeListFragment tab: in this class's adapter (learning, then list)
            // that gives index 1, and in HomeActivity's single-tab adapter it gives 0; with no
            // such tab, index 0 is used.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof HomeListFragment) {
                    currentItem = i;
                    break;
                }
            }
            pager.setCurrentItem(currentItem);
            return;
        }
    }

    public HomePagerAdapter createPagerAdapter(){
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());

        // Tab order matters, since the default selection looks for the home-list fragment by
        // position.
        LearningFragment f = new LearningFragment();
        adapter.tabs.add(new FragmentWrapper(f, null));

        HomeListFragment fl = new HomeListFragment();
        adapter.tabs.add(new FragmentWrapper(fl, null));

        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("HomeActivity", "onResume");
        // 有数科统计
        YouShuManager.startupModel.homepageShow = System.currentTimeMillis();
        YouShuManager.YouShuStartupModel model = YouShuManager.startupModel;
        long homepageShow = model.homepageShow;
        long systemStart = model.systemStart;
        long totalTime = homepageShow - systemStart;
        String startupParams = "";
        // The report needs a systemStart of at least 100000 ms (an unset 0 fails), a start within
        // 20000 ms and a recorded first page; for example, systemStart 1000000 with now 1005000
        // gives totalTime 5000 and passes.
        if (systemStart >= 100000L && totalTime <= 20000L && model.firstPageShow != 0L) {
            JSONObject json = new JSONObject();
            try {
                json.put("startTime", YouShuManager.startupModel.systemStart).put("startUpType", 1)
                        .put("applicationStartCost",
                                YouShuManager.startupModel.applicationEnd - YouShuManager.startupModel.applicationStart)
                        .put("totalStartCost",
                                YouShuManager.startupModel.applicationEnd - YouShuManager.startupModel.systemStart)
                        .put("firstActivityStartCost",
                                YouShuManager.startupModel.firstPageShow - YouShuManager.startupModel.systemStart)
                        .put("totalTime", totalTime);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error("YouShuManager", "YouShuStartup", e.getMessage());
            }
            // The costs are read into the JSON before clear() is called; if a put throws, the
            // partly filled JSON is still sent.
            YouShuManager.startupModel.clear();
            startupParams = json.toString();
        }
        if (!TextUtils.isEmpty(startupParams)) {
            YouShuManager.sendLog("startup", startupParams);
        }
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger2.debug("HomeActivity", "onTrimMemory " + level);
        if (!isDestroyed()) {
            // 退到后台(TRIM_MEMORY_UI_HIDDEN)时不清除图片缓存
            if (level != TRIM_MEMORY_UI_HIDDEN) {
                try {
                    Glide.get(this).clearMemory();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("HomeActivity", "clearMemory", e.getMessage());
                }
            }
        }
    }

    public static void showPromptDialog(BaseHomeActivity activity, String message, int screenPopType, String retainType, String albumId, String albumName, String trackId, String openButton) {
        // The handler takes its arguments in a different order from this method's (openButton,
        // type, retainType, albumName, trackId, albumId), so check the order when editing.
        DialogUtils.showTipDialog(activity, message, new ScreenPopActionHandler(activity, openButton, screenPopType, retainType, albumName, trackId, albumId));
    }

    /**
     * 更新悬浮播放item的marginTop
     */
    public void updateFloatingHelperMargin() {
        //悬浮播放Item的marginTop
        ((HomeTabBinding) binding).tabIndicator.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeLifecycleLayoutListenerAdapter(this, ((HomeTabBinding) binding).tabIndicator) {
                    @Override
                    public void onLayoutReady() {
                        // Height is read in a layout callback because the indicator has no
                        // measured height before layout.
                        int height = ((HomeTabBinding) BaseHomeActivity.this.binding).tabIndicator.getHeight();
                        List<Fragment> fragments = getSupportFragmentManager().getFragments();
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof HomeListFragment) {
                                FloatingRecentPlayHelper helper = ((HomeListFragment) fragment).floatingRecentPlayHelper;
                                // Fragments whose helper or layout params are not set yet are
                                // skipped, so their margin stays as it is.
                                if (helper != null) {
                                    ViewGroup.MarginLayoutParams lp =
                                            (ViewGroup.MarginLayoutParams) helper.container.getLayoutParams();
                                    if (lp != null) {
                                        lp.topMargin = height;
                                        helper.container.setLayoutParams(lp);
                                    }
                                }
                            }
                        }
                    }
                });
    }


}
