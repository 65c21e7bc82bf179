/*
 * Turns UI interactions and page, dialog and popup appearances into trace Event objects and posts
 * them to the trace runtime's handler. Static hooks (click, itemClick, checkedChanged, seek-bar
 * tracking, fragment and activity lifecycle callbacks) and instance methods taking an AspectJ
 * JoinPoint all lead to getViewIdAndWrapEvent and wrapEvent for view actions, to
 * createPageShowEvent or createPageHideEvent for pages, and to createDialogShowEvent for dialogs
 * and popups; every path ends in sendEvent. The hooks share static state: a cache of events raised
 * before the runtime is initialized, a sequence counter, the last clicked view and its time for
 * de-duplication, seek-bar start and stop values, and one parked PuppetEvent. startTrackingTouch
 * must run before stopTrackingTouch for the same bar, or no drag values are attached.
 */
package com.ximalaya.ting.android.xmtrace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.cynerix.view.ActivityTracker;
import app.cynerix.view.FragmentVisibility;
import app.cynerix.view.TraceLogger;
import app.cynerix.view.TraceViewHelper;
import app.cynerix.view.ViewTrackUtils;
import app.base.TimeUtils;
import com.miroria.wearkid.pro.R;
import app.text.AppUtils;
import app.trace.ListExposureTask;
import app.trace.ViewTraceHelper;
import app.trace.PageTraceTask;
import app.trace.RecyclerExposureTask;
import app.trace.TouchRecorder;
import app.trace.TraceSdkConfig;
import app.trace.TraceRuntime;
import app.trace.TraceReporter;
import app.trace.match.TraceState;

import com.ximalaya.ting.android.xmtrace.model.ConfigDataModel;
import com.ximalaya.ting.android.xmtrace.model.ConfigModel;
import com.ximalaya.ting.android.xmtrace.model.Event;
import com.ximalaya.ting.android.xmtrace.model.SpecialProperty;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Nearly all state is static and shared by every caller, so every hook sees the same cache,
 * counter and parked event; instance methods are only needed as JoinPoint advice bodies and for
 * fragmentLifecycleCallbacks.
 */
public class PluginAgent {

    /**
     * 延迟埋点上报
     */
    public static class PuppetEvent {
        /**
         * Held weakly so a parked event does not keep its view alive; wrapEvent compares the
         * referent by identity with the next clicked view to decide whether to reuse the parked
         * event.
         */
        public WeakReference<View> viewRef;
        public Event event;

        public PuppetEvent(View view, Event event) {
            viewRef = new WeakReference<>(view);
            this.event = event;
        }
    }

    public static final String SUB_WINDOW_PAGE_NAME = "sub_window";

    public static final String TAG = "PluginAgent";

    /**
     * 未初始化时的事件缓存队列
     */
    public static List<Event> nonInitCacheEventes = new ArrayList<>();
    /**
     * 事件序号
     */
    public static long seq = 0;
    /**
     * 针对拖动进度条的开始弱引用
     */
    public static WeakReference<SeekBar> wSeekBar = null;
    /**
     * Set by startTrackingTouch; read together with seekBarStopValue in getViewIdAndWrapEvent only
     * when both are non-null, and both are reset to null once they have been attached to an event.
     */
    public static Integer seekBarStartValue = null;
    public static Integer seekBarStopValue = null;
    
    /**
     * 屏幕宽度
     */
    public static int screenWidth;
    
    /**
     * 屏幕高度
     */
    public static int screenHeight;

    /**
     * 事件去重记录
     */
    public static class Debounce {
        /**
         * Same string as the LruCache key it is stored under; isRepeatEvent checks both key and
         * type, so the same key with a different type does not count as a repeat.
         */
        public String key;
        public int type;

        public Debounce(String key, int type) {
            TimeUtils.now();
            this.key = key;
            this.type = type;
        }
    }

    /**
     * 事件不可重复上报持有
     */
    public static LruCache<String, Debounce> debounces = new LruCache<>(10);
    /**
     * 上个事件的时间戳
     */
    public static long latestTime = 0;

    /**
     * 上个事件的弱引用
     */
    public static WeakReference<View> weakView;

    /**
     * Set when wrapEvent runs with its isDialog flag true; consumed and cleared by the next plain
     * trace event for the same view, which keeps the parked event's client time, sequence number
     * and page data. A newer parked event replaces an older one.
     */
    public static PuppetEvent puppetEvent;

    /**
     * 未初始化时缓存事件
     */
    public static void addNonInitCache(Event event) {
        // The size check runs before the add, so this single-event path stops at 500 entries and
        // later events are dropped without notice until the cache is cleared in sendEvent.
        if (nonInitCacheEventes.size() >= 500) {
            return;
        }
        nonInitCacheEventes.add(event);
    }

    /**
     * 检查是否重复
     *
     * @return true: 重复, false: 不重复
     */
    public static boolean checkIfRepeat(View view) {
        // Only a second action on the same live view inside 500 ms counts as a repeat. Example: a
        // click at t=1000 stores the view and latestTime=1000; a click on it at t=1300 clears
        // weakView and returns true because 300 <= 500, leaving latestTime unchanged; a third
        // click at t=1400 finds weakView null, so it counts as new and restarts the window.
        if (weakView != null && weakView.get() != null && weakView
                .get() == view) {
            // 相同View，还是得判断时间间隔
            weakView = null;
            long currentTime = TimeUtils.now();
            if (currentTime - latestTime <= 500) {
                return true;
            }
        }

        // Reached for a different view, a first click, or the same view after more than 500 ms;
        // each case records the view and restarts the window from now.
        weakView = new WeakReference<>(view);

        latestTime = TimeUtils.now();
        return false;
    }

    /**
     * 判断当前配置是否允许埋点
     *
     * @return true: 允许
     */
    public static boolean checkIsCyneRix() {
        // Before the runtime reports initialized this returns true regardless of configuration, so
        // early events get through to the cache; after initialization the runtime's enabled flag
        // decides.
        boolean isCyneRix = !TraceRuntime.getInstance().initialized.get()
                || TraceRuntime.Holder.INSTANCE.isTraceEnabled();
        return isCyneRix;
    }

    /**
     * Dialog 点击代码注入
     */
    public static void click(Object dialog, DialogInterface dialog1, int which) {

    }

    /**
     * Counts the click and records its location under the recorder's monitor, then wraps the event
     * without force, so the 500 ms repeat check applies.
     */
    public static void click(View view) {
        TouchRecorder recorder = TouchRecorder.Holder.instance;
        synchronized (recorder) {
            recorder.clickCount += 1;
            recorder.clickViews.add(TouchRecorder.describeLocation(view));
        }
        getViewIdAndWrapEvent(view, false);
    }

    /**
     * Same flow as click but for the long-click counters; it shares the repeat window with clicks,
     * so a click on the same view within 500 ms of a long click is dropped.
     */
    public static void longClick(View view) {
        TouchRecorder recorder = TouchRecorder.Holder.instance;
        recorder.longClickCount += 1;
        recorder.longClickViews.add(TouchRecorder.describeLocation(view));
        getViewIdAndWrapEvent(view, false);
    }

    /**
     * Stores the record under its key, replacing any earlier one with that key; the cache is
     * recreated if it was set to null, and any exception is printed and swallowed.
     */
    public static void createAndCacheADebounce(String key, int type) {
        try {
            Debounce debounce = new Debounce(key, type);
            if (debounces == null) {
                debounces = new LruCache<>(10);
            }
            debounces.put(key, debounce);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null anchor. The work runs 600 ms later on the anchor's message queue,
     * and the event takes its sequence number at that time, not when the dialog was shown.
     */
    public static void createDialogShowEvent(Object dialog, final View anchor,
            final String dialogClass) {
        if (anchor == null) {
            return;
        }
        // 这里必须延迟，等待布局填充了才好去找
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 查找布局文件id，同时取第一个有数据的子View的数据
                int resLayoutId = 0;

                Object viewData = null;

                // A layout-id tag on the anchor itself wins and leaves viewData null; otherwise
                // descendants are walked through collectChildViews, taking data from the first
                // child that yields any and stopping at the first child carrying the tag.
                Object layoutTag = anchor.getTag(R.id.common_key_mark_inflate_layout_name);
                if (layoutTag instanceof Integer) {
                    resLayoutId = (Integer) layoutTag;
                } else if (anchor instanceof ViewGroup) {
                    LinkedList<View> linkedList = new LinkedList<>();
                    TraceViewHelper.collectChildViews(linkedList, (ViewGroup) anchor);
                    View child;
                    while ((child = linkedList.poll()) != null) {
                        if (viewData == null) {
                            viewData = TraceViewHelper.getViewData(child);
                        }
                        Object childTag = child.getTag(R.id.common_key_mark_inflate_layout_name);
                        if (childTag instanceof Integer) {
                            linkedList.clear();
                            resLayoutId = (Integer) childTag;
                            break;
                        }
                        TraceViewHelper.collectChildViews(linkedList, child);
                    }
                }

                String popupViewName = null;

                // The name falls back in steps: the layout resource entry name, then the given
                // dialog class name if resolution failed or no id was found; an empty or null
                // result sends nothing.
                if (resLayoutId != 0) {
                    try {
                        popupViewName = anchor.getContext().getResources().getResourceEntryName(resLayoutId);
                    } catch (Exception e) {
                        popupViewName = null;
                    }
                }

                if (popupViewName == null) {
                    popupViewName = dialogClass;
                }

                if (TextUtils.isEmpty(popupViewName)) {
                    return;
                }


                Event event = Event
                        .createDialogExposureEvent(viewData, popupViewName, Event.EVENT_TYPE_DIALOG_VIEW_EVENT, getSeq());

                sendEvent(event);
            }
        }, 600);
    }

    /**
     * 页面离开时
     */
    public static void createPageHideEvent(Object page) {
        // Returns at once for a null page. For a fragment the page name is the class name joined
        // with its title key, and its arguments, view-pager index and data provider are used; for
        // any other page only the canonical class name is used. The final argument is 1 here and 0
        // in createPageShowEvent.
        if (page == null) {
            return;
        }
        String pageName = null;
        pageName = page.getClass().getCanonicalName();
        Bundle bundleExtra = null;
        View view = null;

        String fragmentTitleKey = null;

        CyneRixHelper.IDataProvider dataProvider = null;

        if (page instanceof Fragment) {
            Fragment fragment = (Fragment) page;
            bundleExtra = fragment.getArguments();
            view = fragment.getView();
            fragmentTitleKey = TraceViewHelper.getFragmentTitleKey(view);

            pageName = TraceViewHelper.joinKeyPath(pageName, fragmentTitleKey);

            dataProvider = TraceViewHelper.getDataProvider(view);
        }

        Event event = Event.createPageEvent(TraceViewHelper.hashObjectId(page), bundleExtra, pageName, fragmentTitleKey, null,
                getFragmentSP(view), Event.EVENT_TYPE_EXPOSURE_EVENT, PluginAgent.getSeq(), 1);
        event.setServiceId("pageExit");

        // Unlike the show path, a provider that returns null data adds nothing, because a hide
        // event is sent at once.
        if (dataProvider != null) {
            Object data = dataProvider.getData();
            if (data != null) {
                event.setPageAppendData(data);
            }
        }

        PluginAgent.sendEvent(event);
    }

    /**
     * 页面显示时
     */
    public static void createPageShowEvent(final Object page) {
        // page must be non-null, as getClass is called before any check. The page name here is the
        // bare class name; the title key travels separately and is joined only for the
        // configuration lookup below.
        final String pageName = page.getClass().getCanonicalName();
        TraceLogger.debug(TAG, "createPageShow------- \npageName: " + pageName);

        View root = null;
        Bundle bundleExtra = null;
        CyneRixHelper.IDataProvider dataProvider = null;

        String fragmentTitleKey = null;

        if (page instanceof Fragment) {
            Fragment fragment = (Fragment) page;
            bundleExtra = fragment.getArguments();
            root = fragment.getView();

            fragmentTitleKey = TraceViewHelper.getFragmentTitleKey(root);

            dataProvider = TraceViewHelper.getDataProvider(root);
        } else if (page instanceof Activity) {
            Activity activity = (Activity) page;

            dataProvider = TraceViewHelper.getRootDataProvider(activity.getWindow().getDecorView());

            Intent intent = activity.getIntent();
            if (intent != null) {
                bundleExtra = intent.getExtras();
            }
        }

        final Event event = Event
                .createPageEvent(TraceViewHelper.hashObjectId(page), bundleExtra, pageName, fragmentTitleKey, null,
                        getFragmentSP(root),
                        Event.EVENT_TYPE_EXPOSURE_EVENT, PluginAgent.getSeq(), 0);
        event.setServiceId("pageview");

        // When the provider exists but has no data yet, the provider itself is attached so the
        // data can be read later; otherwise the current data is attached directly.
        if (dataProvider != null) {
            Object data = dataProvider.getData();
            if (data == null) {
                event.setDataProvider(dataProvider);
            } else {
                event.setPageAppendData(data);
            }
        }

        // 延迟，等页面布局完成后再确定顶层页面
        Runnable r = new Runnable() {
            @Override
            public void run() {
                String category_title = event.getPageTitle();

                // sessionCount receives the screen width and eventCount the screen height, filled
                // once when either is still zero. The width comes from
                // ActivityTracker.screenWidth, then the display's real size, then display metrics.
                if (TraceState.sessionCount == 0 || TraceState.eventCount == 0) {
                    int screenWidth = ActivityTracker.screenWidth;
                    if (screenWidth <= 0) {
                        WindowManager windowManager = (WindowManager) ActivityTracker.getContext().getSystemService(Context.WINDOW_SERVICE);
                        if (windowManager != null) {
                            Point point = new Point();
                            windowManager.getDefaultDisplay().getRealSize(point);
                            screenWidth = point.x;
                        } else {
                            screenWidth = 0;
                        }
                        if (screenWidth <= 0) {
                            screenWidth = ActivityTracker.getContext().getResources().getDisplayMetrics().widthPixels;
                        }
                    }

                    TraceState.sessionCount = screenWidth;
                    TraceState.eventCount = ActivityTracker.getScreenHeight();
                }

                final Activity topAct = ActivityTracker.getTopActivity();
                String topClassName = null;
                if (topAct != null) {

                    // Gathers fragments that are added, not hidden, marked visible to the user and
                    // have a view; topmost ones and their visible children are added. The map is
                    // keyed by class name, so a later fragment of the same class replaces an
                    // earlier one.
                    HashMap<String, Fragment> topFraMap = new HashMap<>();
                    LinkedList<Fragment> topFraList = new LinkedList<>();
                    // 获取可见的Fragment集合
                    if (topAct instanceof FragmentActivity) {
                        FragmentManager supportFragmentManager = ((FragmentActivity) topAct).getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            List<Fragment> fragments = supportFragmentManager.getFragments();
                            if (fragments != null && !fragments.isEmpty()) {
                                for (Fragment fragment : fragments) {
                                    if (fragment != null && fragment.isAdded() && !fragment.isHidden()
                                            && fragment.getUserVisibleHint() && fragment.getView() != null) {
                                        if (FragmentVisibility.isTopmostFragment(fragment)) {
                                            topFraList.add(fragment);
                                            topFraMap.put(fragment.getClass().getName(), fragment);
                                        }
                                        FragmentVisibility.collectVisibleFragments(fragment, topFraList, topFraMap);
                                    }
                                }
                            }
                        }
                    }

                    // The two fragment class names checked here take precedence over every size
                    // test below; the first one found becomes the top class.
                    if (topFraMap.containsKey("com.ximalaya.ting.android.main.playModule.PlayFragment")) {
                        topClassName = topFraMap.get("com.ximalaya.ting.android.main.playModule.PlayFragment").getClass().getCanonicalName();
                    } else if (topFraMap.containsKey("com.ximalaya.ting.android.main.playpage.fragment.AudioPlayFragment")) {
                        topClassName = topFraMap.get("com.ximalaya.ting.android.main.playpage.fragment.AudioPlayFragment").getClass().getCanonicalName();
                    } else {
                        // 从后往前找足够大的可见fragment
                        Fragment simple = null;
                        if (!topFraList.isEmpty()) {
                            boolean b = TextUtils.equals(topFraList.get(0).getClass().getSimpleName(), "ManageFragment");
                            // A fragment is large enough when its measured height is over a
                            // quarter of the screen height and its width over half the screen
                            // width. Example: on a 1080x2340 screen it needs height > 585 and
                            // width > 540. The list is walked from its end, and the first fragment
                            // that passes wins.
                            int dpiHeightHalf = TraceState.eventCount / 4;
                            int dpiWidthHalf = TraceState.sessionCount / 2;
                            for (int i = topFraList.size() - 1; i >= 0; i--) {
                                Fragment fragment = topFraList.get(i);
                                View v = fragment.getView();
                                if (v != null) {
                                    String pClass = fragment.getClass().getCanonicalName();
                                    ConfigModel pageModel = ConfigDataModel.pageConfigModels.get(pClass);
                                    // Pages configured with isCommon == 1 are never chosen as the
                                    // top page here.
                                    if (pageModel != null && pageModel.isCommon == 1) {
                                        continue;
                                    }
                                    // 如果是ManageFragment，将非当前的fragment过滤掉
                                    if (b) {
                                        Object manageFragment = topFraList.get(0);
                                        Class<?> aClass = manageFragment.getClass();
                                        boolean isCurrent;
                                        // The Method is looked up with getDeclaredMethod on the
                                        // first fragment's exact class and cached weakly in
                                        // FragmentVisibility; any reflection failure marks the
                                        // candidate as not current, so it is skipped.
                                        try {
                                            Method cur = null;
                                            if (FragmentVisibility.cachedMethod != null) {
                                                cur = FragmentVisibility.cachedMethod.get();
                                            }
                                            if (cur == null) {
                                                cur = aClass.getDeclaredMethod("getCurrentFragment");
                                                cur.setAccessible(true);
                                                FragmentVisibility.cachedMethod = new WeakReference<>(cur);
                                            }
                                            Fragment current = (Fragment) cur.invoke(manageFragment);
                                            isCurrent = current == null || fragment == current;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            isCurrent = false;
                                        }
                                        if (!isCurrent) {
                                            continue;
                                        }
                                    }
                                    // 判断是否足够大
                                    if (v.getMeasuredHeight() > dpiHeightHalf && v.getMeasuredWidth() > dpiWidthHalf) {
                                        simple = fragment;
                                        break;
                                    }
                                }
                            }
                        }
                        if (simple != null) {
                            topClassName = simple.getClass().getCanonicalName();
                        } else {
                            // 遍历View树，收集页面根View
                            View contentView = topAct.getWindow().getDecorView().findViewById(android.R.id.content);
                            ArrayList<FragmentVisibility.FragmentViewInfo> viewInfoList = new ArrayList<>();
                            FragmentVisibility.FragmentViewInfo rootInfo = new FragmentVisibility.FragmentViewInfo();
                            rootInfo.viewRef = new WeakReference<>(contentView);
                            LinkedList<FragmentVisibility.FragmentViewInfo> queue = new LinkedList<>();
                            queue.add(rootInfo);
                            topAct.getIntent();
                            while (!queue.isEmpty()) {
                                FragmentVisibility.FragmentViewInfo info = queue.poll();
                                if (info == null) {
                                    continue;
                                }
                                View view = info.viewRef.get();
                                if (view == null) {
                                    continue;
                                }
                                int id = view.getId();
                                String idName;
                                if (id == -1) {
                                    idName = null;
                                } else {
                                    idName = getResourceEntryName(view.getContext(), id);
                                }
                                view.getClass().getCanonicalName();
                                // The tag is cast to Boolean, so only a Boolean value may be
                                // stored under this key; setBuryPageAndLayoutTag stores true.
                                Object rootTag = view.getTag(R.id.trace_mark_view_is_page_root_view);
                                boolean isPageRoot = rootTag != null ? (Boolean) rootTag : false;
                                info.traverse = true;

                                String pageClass = null;
                                Fragment pageFragment = null;
                                // A tagged root with a recorded page class, other than the view
                                // whose id name is content, must belong to a matching added,
                                // visible, not hidden and user-visible fragment whose view is this
                                // exact view; if none matches, its whole subtree is skipped.
                                if (isPageRoot) {
                                    Object classTag = view.getTag(R.id.trace_record_page_class_current);
                                    if (classTag != null) {
                                        pageClass = (String) classTag;
                                    }
                                    if (pageClass != null && !"content".equals(idName)) {
                                        if (!topFraList.isEmpty()) {
                                            for (Fragment fragment : topFraList) {
                                                if (fragment.getClass().getCanonicalName().equals(pageClass)
                                                        && fragment.getView() == view) {
                                                    pageFragment = fragment;
                                                    break;
                                                }
                                            }
                                        }
                                        isPageRoot = pageFragment != null && pageFragment.isAdded() && pageFragment.isVisible()
                                                && !pageFragment.isHidden() && pageFragment.getUserVisibleHint();
                                    }
                                    if (!isPageRoot) {
                                        info.traverse = false;
                                    } else if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0) {
                                        isPageRoot = false;
                                    }
                                }

                                if (info.traverse) {
                                    info.isPage = isPageRoot;
                                    // The class inherited from the parent is replaced here by this
                                    // view's own class tag, which is null when the view is not a
                                    // tagged root.
                                    info.pageClass = pageClass;
                                    if (isPageRoot && pageFragment != null) {
                                        TraceViewHelper.getFragmentTitleKey(pageFragment.getView());
                                    }

                                    if (info.isPage) {
                                        viewInfoList.add(info);
                                    }
                                    if (!(view instanceof ViewGroup)) {
                                        continue;
                                    }
                                    ViewGroup group = (ViewGroup) view;
                                    if (group.getChildCount() == 0) {
                                        continue;
                                    }
                                    // 列表类View不再向下遍历
                                    for (int i = 0; i < group.getChildCount(); i++) {
                                        View childAt = group.getChildAt(i);
                                        if (childAt.getVisibility() == View.VISIBLE && !(childAt instanceof AbsListView)
                                                && !(childAt instanceof RecyclerView)
                                                && !(childAt instanceof GridView) && childAt instanceof ViewGroup) {
                                            FragmentVisibility.FragmentViewInfo childInfo = new FragmentVisibility.FragmentViewInfo();
                                            childInfo.pageClass = info.pageClass;
                                            childInfo.viewRef = new WeakReference<>(childAt);
                                            queue.add(childInfo);
                                        }
                                    }
                                }
                            }
                            // The same quarter-height and half-width test is applied to the
                            // collected roots from the last one back, and the first one large
                            // enough gives the top class.
                            if (!viewInfoList.isEmpty()) {
                                int dpiHeightHalf = TraceState.eventCount / 4;
                                int dpiWidthHalf = TraceState.sessionCount / 2;
                                // 倒着遍历,因为后面的View有可能是上层的view
                                for (int i = viewInfoList.size() - 1; i >= 0; i--) {
                                    FragmentVisibility.FragmentViewInfo viewInfo = viewInfoList.get(i);
                                    if (viewInfo.viewRef != null && viewInfo.viewRef.get() != null) {
                                        View view = viewInfo.viewRef.get();
                                        if (view.getMeasuredHeight() > dpiHeightHalf && view.getMeasuredWidth() > dpiWidthHalf) {
                                            topClassName = viewInfo.pageClass;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The configuration is looked up first under the page name joined with the
                // category title and then under the page name alone; the old current page moves to
                // previous, and current becomes the configured name or null.
                if (!TextUtils.isEmpty(topClassName) && TextUtils.equals(pageName, topClassName)) {
                    ConfigModel configModel = null;

                    if (!TextUtils.isEmpty(category_title)) {
                        String key = TraceViewHelper.joinKeyPath(pageName, category_title);

                        configModel =
                                ConfigDataModel.pageConfigModels.get(key);
                    }

                    if (configModel == null) {
                        configModel =
                                ConfigDataModel.pageConfigModels.get(pageName);
                    }

                    String currPage = TraceState.currentPage.get();

                    TraceState.previousPage.set(currPage);

                    if (configModel != null && !TextUtils.isEmpty(configModel.pageName)) {
                        TraceState.currentPage.set(configModel.pageName);
                    } else {
                        TraceState.currentPage.set(null);
                    }
                }

                PluginAgent.sendEvent(event);
            }
        };

        Handler handler = ActivityTracker.mainHandler;
        handler.postDelayed(r, 100);
    }

    /**
     * Returns the view itself when it carries the page-root tag; otherwise it climbs parent
     * ViewGroups until one carries the tag, and returns null once a parent is missing or is not a
     * ViewGroup. Only the tag's presence is checked, not its value.
     */
    public static View findNearestPageView(View view) {
        if (view == null) {
            return null;
        }
        if (view.getTag(R.id.trace_mark_view_is_page_root_view) != null) {
            return view;
        }

        ViewGroup parentViewGroup = null;

        do {
            if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                parentViewGroup = (ViewGroup) view.getParent();
                view = parentViewGroup;
            } else {
                view = null;
                parentViewGroup = null;
            }

            if (view == null) {
                return null;
            }
        } while (parentViewGroup.getTag(R.id.trace_mark_view_is_page_root_view) == null);

        return view;
    }

    /**
     * Anonymous classes have an empty simple name, so the superclass's simple name is used, and
     * "pop" is used when that is also empty.
     */
    public final String getDialogClassName(Object dialog) {
        String name = dialog.getClass().getSimpleName();
        if (TextUtils.isEmpty(name)) {
            if (dialog.getClass().getSuperclass() != null) {
                name = dialog.getClass().getSuperclass().getSimpleName();
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
            name = "pop";
        }
        return name;
    }

    /**
     * 记录所在ViewPager的当前页
     */
    public static SpecialProperty getFragmentSP(View view) {
        SpecialProperty sp = new SpecialProperty();
        if (view == null) {
            return sp;
        }
        while (view.getParent() != null && view
                .getParent() instanceof ViewGroup) {
            if (view.getParent() instanceof ViewPager) {
                ViewPager pager = (ViewPager) view.getParent();
                int currentIndex = pager.getCurrentItem();
                sp.vpIndex = currentIndex + "";
                break;
            }
            ViewParent parent = view.getParent();
            view = (View) parent;
        }
        return sp;
    }

    /**
     * Returns an empty string instead of null when the id cannot be resolved, so callers can store
     * it as a tag directly.
     */
    public static String getResourceEntryName(Context context, int resLayoutId) {
        String popupViewName;
        try {
            popupViewName = context.getResources()
                    .getResourceEntryName(resLayoutId);
        } catch (Exception e) {
            e.printStackTrace();

            popupViewName = "";
        }

        return popupViewName;
    }

    /**
     * Post-increment under the class lock, so the first call returns 0 and concurrent callers get
     * distinct numbers.
     */
    public static long getSeq() {
        long seq;
        synchronized (PluginAgent.class) {
            seq = PluginAgent.seq++;
        }

        return seq;
    }

    /**
     * force skips the repeat check and is also passed to wrapEvent as its isDialog flag, so a
     * forced call parks the event as puppetEvent instead of sending it. Returns the resolved view
     * name, or null for a null view, a repeat, or an exception.
     */
    public static String getViewIdAndWrapEvent(View view, boolean force) {
        if (view == null) {
            return null;
        }

        if (!force) {
            // 重复点击拦截
            if (checkIfRepeat(view)) {
                return null;
            }
        }

        Map<String, String> logTagMap = TraceViewHelper
                .getTraceLogMap(view);
        // When the view carries a trace-log map, a copy is reported as a diagnostic click whose
        // step records that the id stage was reached and whether tracing is allowed.
        if (logTagMap != null) {
            HashMap<String, String> temp = new HashMap<>();
            for (Map.Entry<String, String> entry : logTagMap
                    .entrySet()) {
                temp.put(entry.getKey(), entry.getValue());
            }
            String tag = AppUtils
                    .startBuilder("getId")
                    .append(String.valueOf(checkIsCyneRix())).toString();
            temp.put("step", tag);
            temp.put("time", (TimeUtils.now()) + "");
            TraceSdkConfig sdk = TraceRuntime.getInstance().config;
            if (sdk != null) {
                sdk.reporter.reportEvent("clickEvent", "click", temp);
            }
        }

        SpecialProperty sp = new SpecialProperty();

        // Drag values are attached only to a SeekBar event and only once: both are cleared, so a
        // later click on the bar carries none.
        if (view instanceof SeekBar
                && seekBarStopValue != null
                && seekBarStartValue != null) {
            sp.dragStartValue = seekBarStartValue + "";
            sp.dragStopValue = seekBarStopValue + "";
            seekBarStartValue = null;
            seekBarStopValue = null;
        }

        try {
            TraceViewHelper.TraceInfo tInfo =
                    TraceViewHelper.createClickViewId(view, TraceViewHelper.getViewResourceName(view), sp);
            // Views that resolve as inside a popup are sent as dialog trace events; the name is
            // returned even when wrapEvent builds no event.
            if (!tInfo.fromPopup) {
                wrapEvent(view, tInfo, sp, Event.EVENT_TYPE_TRACE_EVENT, null, null, force);
            } else {
                wrapEvent(view, tInfo, sp, Event.EVENT_TYPE_DIALOG_TRACE_EVENT, null, null, force);
            }
            return tInfo.name;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    
    /**
     * 初始化屏幕属性
     */
    public static void initScreenValue(Context context) {
    	if (context != null) {
    		Resources res = context.getResources();
    		if (res != null) {
    		    DisplayMetrics dm = res.getDisplayMetrics();
    		    screenWidth = dm.widthPixels;
    		    screenHeight = dm.heightPixels;
    		}
    	}
    }

    /**
     * Confirms a lambda click hook was reached through a real click: some frame named lambda$...
     * must be followed directly by onClick and then View.performClick. Stacks under 7 frames are
     * rejected, and i < sl - 2 keeps i + 2 inside the array.
     */
    public static boolean isFromOnClick() {
        try {
            StackTraceElement[] ss = Thread.currentThread().getStackTrace();
            if (ss == null) {
                return false;
            }
            int sl = ss.length;
            if (sl < 7) {
                return false;
            }
            for (int i = 0; i < sl; i++) {
                StackTraceElement se = ss[i];
                if (!TextUtils.isEmpty(se.getMethodName()) && se.getMethodName()
                        .startsWith("lambda$")
                        && i < sl - 2
                        && TextUtils.equals(ss[i + 1].getMethodName(), "onClick")) {
                    StackTraceElement se2 = ss[i + 2];

                    if (TextUtils.equals(se2.getClassName(), "android.view.View") &&
                            TextUtils.equals(se2.getMethodName(), "performClick")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same stack check as isFromOnClick, but for onItemClick followed by
     * AdapterView.performItemClick.
     */
    public static boolean isFromOnItemClick() {
        try {
            StackTraceElement[] ss = Thread.currentThread().getStackTrace();
            if (ss == null) {
                return false;
            }
            int sl = ss.length;
            if (sl < 7) {
                return false;
            }
            for (int i = 0; i < sl; i++) {
                StackTraceElement se = ss[i];
                if (!TextUtils.isEmpty(se.getMethodName()) && se.getMethodName()
                        .startsWith("lambda$")
                        && i < sl - 2
                        && TextUtils.equals(ss[i + 1].getMethodName(), "onItemClick")) {
                    StackTraceElement se2 = ss[i + 2];

                    if (TextUtils.equals(se2.getClassName(), "android.widget.AdapterView") &&
                            TextUtils.equals(se2.getMethodName(), "performItemClick")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks only the ancestors, not fra itself: each must be added, not hidden, marked visible to
     * the user and have a VISIBLE view. A fragment without a parent returns true.
     */
    public static boolean isParentFraVisible (Fragment fra) {
        Fragment parentFra = fra.getParentFragment();
        boolean isAllVisible = true;
        while (parentFra != null) {
            boolean isViewVisible = parentFra.isAdded() && !parentFra.isHidden()
                    && parentFra.getView() != null && parentFra.getView() != null && parentFra.getView().getVisibility() == View.VISIBLE;
            boolean isVisible = !parentFra.isHidden() && parentFra.getUserVisibleHint() && isViewVisible;
            if (!isVisible) {
                isAllVisible = false;
                break;
            }
            parentFra = parentFra.getParentFragment();
        }
        return isAllVisible;
    }

    /**
     * True only when the cached record for the key has the same type; a null cache, a missing key
     * or an exception gives false.
     */
    public static boolean isRepeatEvent(String key, int type) {
        if (debounces == null) {
            return false;
        }
        try {
            Debounce debounce = debounces.get(key);
            if (debounce == null) {
                return false;
            }
            if (debounce.key.equals(key) && type == debounce.type) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reports the clicked row view through the normal repeat check; caller, position and id are
     * not used.
     */
    public static void itemClick(Object caller, AdapterView l, View view,
            int position, long id) {
        getViewIdAndWrapEvent(view, false);
    }

    public static void itemSelected(Object caller, AdapterView l, View view,
            int position, long id) {
        itemClick(caller, l, view, position, id);
    }

    /**
     * 未初始化时缓存一批事件
     */
    public static void addNonInitCache(List<Event> events) {
        // The size check runs only before the batch is added, so a batch can pass 500: with 499
        // cached, adding 10 leaves 509, and later adds are dropped.
        if (nonInitCacheEventes.size() >= 500) {
            return;
        }
        nonInitCacheEventes.addAll(events);
    }

    /**
     * Sent directly, with the repeat check, only when the button is checked, on screen and has no
     * click listener. Otherwise it is forced, which parks the event, so the next plain click event
     * on the same button reuses its time and sequence number.
     */
    public static void checkedChanged(Object caller, CompoundButton buttonView,
            boolean isChecked) {
        if (isChecked && buttonView
                .getGlobalVisibleRect(new Rect()) && !buttonView
                .hasOnClickListeners()) {
            getViewIdAndWrapEvent(buttonView, false);
        } else {
            getViewIdAndWrapEvent(buttonView, true);
        }
    }

    /**
     * The inverse test of the CompoundButton variant: the forced, parked path is taken when the
     * found button is unchecked, off screen or has a click listener. A missing button reaches the
     * else branch, where a null view returns at once.
     */
    public static void checkedChanged(Object caller, RadioGroup group, int checkedId) {
        CompoundButton rbView = (CompoundButton) group.findViewById(checkedId);
        if (rbView != null && (!rbView.isChecked() || !rbView.getGlobalVisibleRect(new
                Rect()) || rbView.hasOnClickListeners())) {
            getViewIdAndWrapEvent(rbView, true);
        } else {
            getViewIdAndWrapEvent(rbView, false);
        }
    }

    public static boolean checkFragment(android.app.Fragment fragment) {
        return true;
    }

    public static boolean checkFragment(Fragment fragment) {
        return true;
    }


    public static void childClick(Object f, ExpandableListView l, View v, int groupPosition,
            int childPosition, long id) {

    }

    /**
     * In check mode only a check event is raised, otherwise a page-show event; the reporter is
     * notified in both cases.
     */
    public static void onActivityResume(final Activity activity) {
        if (TraceRuntime.getInstance() != null && TraceRuntime.getInstance().checkMode) {
            sendCheckEvent(activity.getClass().getCanonicalName());
        } else {
            createPageShowEvent(activity);
        }


        onPageShow(activity);
    }

    public static void onActivityPause(Activity activity) {
        createPageHideEvent(activity);
    }

    /**
     * Drops the per-class source-module entry and the per-instance page-show record kept by Event;
     * the detach and destroy hooks below do the same for fragments and may both run for one
     * fragment.
     */
    public static void onActivityDestroy(Object activity) {
        if (activity == null) {
            return;
        }
        Event.removeSrcModule(activity.getClass().getCanonicalName());
        Event.removePageShowInfo(TraceViewHelper.hashObjectId(activity));
    }

    public static void onFragmentDetach(Object f) {

        if (f == null) {
            return;
        }
        Event.removeSrcModule(f.getClass().getCanonicalName());
        Event.removePageShowInfo(TraceViewHelper.hashObjectId(f));
    }

    public static void onFragmentDestroy(Object f) {

        if (f == null) {
            return;
        }
        Event.removeSrcModule(f.getClass().getCanonicalName());
        Event.removePageShowInfo(TraceViewHelper.hashObjectId(f));
    }

    /**
     * 页面显示时
     */
    public static void onPageShow(Object obj) {
        if (obj == null) {
            return;
        }
        if (TraceRuntime.getInstance().config != null) {
            TraceReporter reporter = TraceRuntime.Holder.INSTANCE.config.reporter;
            if (reporter != null) {
                reporter.notifyPageShow(TimeUtils.now(), obj.getClass().getName());
            }
        }
    }

    /**
     * Goes down through first children until a ViewGroup has more than pos children, then reports
     * the child at pos if clickable, else its first clickable descendant. Example: pos=3, a
     * wrapper with one child holding five tabs selects the inner group and tab 3. Negative pos
     * reaches getChildAt(-1), which returns null, so nothing is sent.
     */
    public static void onTabScroll(HorizontalScrollView scrollView, int pos) {
        if (scrollView.getChildCount() == 0) {
            return;
        }
        View child = scrollView.getChildAt(0);
        if (!(child instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) child;
        ViewGroup vgChild = null;
        while (group != null && group.getChildCount() > 0) {
            if (group.getChildCount() > pos) {
                vgChild = group;
                break;
            }
            if (group.getChildAt(0) instanceof ViewGroup) {
                group = (ViewGroup) group.getChildAt(0);
            } else {
                group = null;
            }
        }

        if (vgChild == null) {
            return;
        }
        View view = vgChild.getChildAt(pos);
        if (view == null) {
            return;
        }
        if (TraceViewHelper.isClickableView(view)) {
            getViewIdAndWrapEvent(view, false);
        } else if (view instanceof ViewGroup) {
            LinkedList<View> linkedList = new LinkedList<>();
            TraceViewHelper.collectChildViews(linkedList, (ViewGroup) view);
            View v;
            while ((v = linkedList.poll()) != null) {
                if (TraceViewHelper.isClickableView(v)) {
                    getViewIdAndWrapEvent(v, false);
                    break;
                }
                TraceViewHelper.collectChildViews(linkedList, v);
            }
        }
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        if (!(fragment instanceof Fragment)) {
            return;
        }
        Fragment f = (Fragment) fragment;
        if (!hidden) {
            realVisible(f);
        } else {
            realHidden(f);
        }
    }

    /**
     * Visible means tracing allowed, marked visible to the user, resumed and every ancestor
     * visible. Outside check mode it sends the page-show event, then uses the fragment's hash id
     * to find a bound list view.
     */
    public static void realVisible(Fragment f) {
        if (!checkIsCyneRix()) {
            return;
        }
        boolean isAdd = f.getUserVisibleHint();
        boolean isResumed = f.isResumed();
        boolean isVisible = isAdd && isResumed && isParentFraVisible(f);
        if (isVisible) {
            TraceRuntime sdkConfig = TraceRuntime.getInstance();
            if (sdkConfig != null && sdkConfig.checkMode) {
                sendCheckEvent(f.getClass().getCanonicalName());
            } else {
                createPageShowEvent(f);

                String oid = TraceViewHelper.hashObjectId(f);
                ViewTraceHelper taskManager = ViewTraceHelper.HelperHolder.instance;
                ViewTraceHelper.ViewBindInfo record = null;
                if (!TextUtils.isEmpty(oid)) {
                    record = taskManager.viewInfos.get(oid);
                }
                boolean isRegistered = false;
                // With a live bound view and exposure tracing on, a list or recycler exposure task
                // is scheduled 200 ms later and a view event is reported; with no live record, a
                // PageTraceTask is queued under the id instead.
                if (record != null && record.viewRef != null && record.viewRef.get() != null) {
                    if (TraceRuntime.Holder.INSTANCE.traceExposure) {
                        View view = record.viewRef.get();
                        if (view instanceof AbsListView) {
                            ViewTraceHelper.HelperHolder.instance.postRunnableDelayed(oid,
                                    new ListExposureTask(record.bindKey, (AbsListView) view, record.pageKey, record.extraKey, "2"), 200L);
                        } else if (view instanceof RecyclerView) {
                            ViewTraceHelper.HelperHolder.instance.postRunnableDelayed(oid,
                                    new RecyclerExposureTask(record.bindKey, (RecyclerView) view, record.pageKey, record.extraKey, "2"), 200L);
                        }
                        ViewTrackUtils.reportViewEvent(view, record.pageKey, 1, 1);
                    }
                    isRegistered = true;
                }
                if (!isRegistered) {
                    ViewTraceHelper.HelperHolder.instance.addPendingTask(oid, new PageTraceTask(f));
                }
            }
            onPageShow(f);
        }
    }

    public static void realHidden(Fragment f) {
        if (!checkIsCyneRix()) {
            return;
        }

        createPageHideEvent(f);
    }

    /**
     * A fragment that is hidden or not marked visible has already gone through realHidden or never
     * showed, so no hide event is raised for it on pause.
     */
    public static void onFragmentPause(Object f) {

        if (!(f instanceof Fragment)) {
            return;
        }

        Fragment fragment = (Fragment) f;
        boolean isAdd = fragment.getUserVisibleHint();
        boolean isHidden = fragment.isHidden();
        if (isAdd && !isHidden) {
            realHidden(fragment);
        }
    }

    /**
     * Only a fragment that is not hidden and whose ancestors are all visible goes on; realVisible
     * checks resume and user visibility again.
     */
    public static void onFragmentResume(Object fragment) {

        if (!(fragment instanceof Fragment)) {
            return;
        }

        Fragment f = (Fragment) fragment;
        // 判断是否处于可见状态
        boolean isHidden = f.isHidden();
        if (!isHidden) {
            boolean isPVisible = isParentFraVisible(f);
            if (isPVisible) {
                realVisible(f);
            }
        }
    }

    public static void groupClick(Object f, ExpandableListView l, View v, int groupPosition,
            long id) {

    }

    public static void ratingChanged(Object r, RatingBar rb, float rating, boolean fromUser) {

    }

    /**
     * Drops the debounce record for the key, so isRepeatEvent reports that key as new again.
     */
    public static void removeExitEvent(String traceId) {
        if (debounces == null) {
            return;
        }
        try {
            debounces.remove(traceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendCheckEvent(String className) {
        TraceRuntime.getInstance();
    }

    /**
     * Before initialization the event is cached. Once initialized, and if tracing is allowed with
     * a handler, cached events are posted first in order as message 4. The cache is cleared on
     * every initialized call, even when nothing was posted.
     */
    public static void sendEvent(Event event) {
        TraceRuntime sdkConfig = TraceRuntime.getInstance();
        if (!sdkConfig.initialized.get()) {
            addNonInitCache(event);
        } else {
            if (checkIsCyneRix()) {
                if (sdkConfig.handler != null) {
                    if (nonInitCacheEventes.size() > 0) {
                        for (int i = 0; i < nonInitCacheEventes.size(); i++) {
                            Event e = nonInitCacheEventes.get(i);
                            sdkConfig.handler.sendMessage(sdkConfig.handler.obtainMessage(4, e));
                        }
                    }
                }
            }
            nonInitCacheEventes.clear();
        }

        // The event is posted as message 4; if it carries a log tag, a copy with step sendEvent,
        // its view id and the time is reported as a diagnostic click.
        if (checkIsCyneRix()) {
            if (sdkConfig.handler != null) {
                sdkConfig.handler.sendMessage(sdkConfig.handler.obtainMessage(4, event));
                if (event.logTag != null) {
                    HashMap<String, String> temp = new HashMap<>();
                    for (Map.Entry<String, String> entry : event.logTag
                            .entrySet()) {
                        temp.put(entry.getKey(), entry.getValue());
                    }
                    temp.put("step", "sendEvent");
                    temp.put("viewId", event.getViewId());

                    temp.put("time", (TimeUtils.now()) + "");
                    TraceSdkConfig sdk = TraceRuntime.Holder.INSTANCE.config;
                    if (sdk != null) {
                        sdk.reporter.reportEvent("clickEvent", "click", temp);
                    }
                }
            }
        }
    }

    /**
     * 为页面根View设置页面与布局标记
     *
     * @param page    目标页面
     * @param context Context
     * @param inflate inflate的结构
     * @param resId   resId
     */
    public static void setBuryPageAndLayoutTag(Object page, Context context, View inflate,
            int resId) {

        // Tags are set only for a positive resId; setBuryPageAndLayoutTag stores the layout entry
        // name, the page-root flag read by the top-page walk and findNearestPageView, and the
        // page's canonical class name, which is compared against fragment classes there.
        if (page == null || context == null || inflate == null) {
            return;
        }

        if (resId > 0) {
            inflate.setTag(R.id.trace_record_layout_file_id,
                    getResourceEntryName(context, resId));
        } else {
            return;
        }

        inflate.setTag(R.id.trace_mark_view_is_page_root_view, true);
        inflate.setTag(R.id.trace_record_page_class_current, page.getClass().getCanonicalName());

        if (page instanceof Fragment) {
            Fragment fragment = (Fragment) page;
            inflate.setTag(R.id.trace_record_fragment_id, "");
        }
    }

    public static void setFragmentTitle(View rootFragmentView, String title) {
        // Null or empty titles are ignored, so an earlier title tag on the view is kept.
        if (rootFragmentView == null || TextUtils.isEmpty(title)) {
            return;
        }
        if (title == null) {
            title = "";
        }

        rootFragmentView.setTag(R.id.trace_record_fragment_title, title);
    }

    /**
     * Maps the visibility hint directly onto realVisible or realHidden, each of which checks that
     * tracing is allowed.
     */
    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (!(fragment instanceof Fragment)) {
            return;
        }
        Fragment f = (Fragment) fragment;
        if (isVisibleToUser) {
            realVisible(f);
        } else {
            realHidden(f);
        }
    }

    /**
     * 用于seekbar开始拖动
     */
    public static void startTrackingTouch(SeekBar seekBar) {
        // Any bar whose drag starts replaces the stored bar, so only the bar that started last can
        // complete a drag.
        seekBarStartValue = seekBar.getProgress();
        wSeekBar = new WeakReference<SeekBar>(seekBar);
    }

    /**
     * 用于seekbar拖动停止
     */
    public static void stopTrackingTouch(SeekBar seekBar) {
        // Ignored unless this bar started the current drag; the stop value is then set and
        // consumed with the start value by the debounced event path.
        if (wSeekBar != null && wSeekBar.get() == seekBar) {
            seekBarStopValue = seekBar.getProgress();
            wSeekBar = null;
            getViewIdAndWrapEvent(seekBar, false);
        }
    }

    public static void stopTrackingTouch(Object st, SeekBar seekBar) {
    }

    /**
     * Builds events only when tracing is enabled and a handler exists; an event code not covered
     * by the switch returns null. isDialog is the force flag from getViewIdAndWrapEvent and
     * decides between parking and sending.
     */
    public static String wrapEvent(View view, TraceViewHelper.TraceInfo viewId, SpecialProperty sp, int eventCode,
                                   String pageClassFromChild, String observerClass, boolean isDialog) {
        TraceRuntime sdkConfig = TraceRuntime.getInstance();
        if (sdkConfig.isTraceEnabled() && sdkConfig.handler != null) {
            Event event = null;

            try {
                Object data = TraceViewHelper.getViewData(view);
                switch (eventCode) {
                    case Event.EVENT_TYPE_TRACE_EVENT:

                        // A parked event for this same view supplies the client time, sequence,
                        // page data and current page, so the two reports are merged into one click
                        // event.
                        if (puppetEvent != null && puppetEvent.viewRef.get() == view) {
                            event = Event.createViewEvent(puppetEvent.event.getClientTime(),
                                    viewId.pageClass, viewId.name, viewId.fragmentTitleKey, viewId.fragmentId, data, sp, eventCode, puppetEvent.event.getSeq());
                            event.setPageDataObj(puppetEvent.event.getPageDataObj());
                            event.setPageAppendData(puppetEvent.event.getPageAppendData());
                            event.setCurrPage(puppetEvent.event.getCurrPage());
                            event.setServiceId("click");
                            puppetEvent = null;
                        } else {
                            // Client time 0 is passed here, and the data provider's data is
                            // attached only when it is non-null.
                            event = Event.createViewEvent(0, viewId.pageClass, viewId.name, viewId.fragmentTitleKey, viewId.fragmentId,
                                    data, sp, eventCode, getSeq());
                            event.setServiceId("click");
                            if (viewId.dataProvider != null) {
                                Object o = viewId.dataProvider.getData();
                                if (o != null) {
                                    event.setPageAppendData(o);
                                }
                            }
                        }
                        break;

                    case Event.EVENT_TYPE_SCROLL_EVENT:
                        event = Event.createScrollEvent(viewId.pageClass, viewId.name, viewId.fragmentTitleKey,
                                viewId.fragmentId, observerClass, data, sp, eventCode, getSeq());
                        event.setServiceId("pageview");

                        break;
                    case Event.EVENT_TYPE_SCROLL_DEPTH_EVENT:
                        event = Event.createViewEvent(0, viewId.pageClass, viewId.name, viewId.fragmentTitleKey, viewId.fragmentId,
                                data, sp, eventCode, getSeq());
                        break;
                    case Event.EVENT_TYPE_DIALOG_TRACE_EVENT:
                        // 弹窗按钮点击
                        event = Event.createDialogTraceEvent(viewId.pageClass, viewId.name, data, sp, eventCode, getSeq());
                        event.setServiceId("dialogClick");

                        if (viewId.extra != null) {
                            event.setDialogData(viewId.extra);
                        }
                        break;
                }

                if (event == null) {
                    return null;
                }

                event.setWrapViewData(viewId);
                event.setViewPath(viewId.xpath);

                event.addHeatMapIndex(null);
                if (TraceViewHelper
                        .getTraceLogMap(view) != null) {
                    event.logTag = TraceViewHelper.getTraceLogMap(view);
                }

                // A parked event replaces any earlier one and is sent only if a later plain trace
                // event comes from the same view.
                if (isDialog) {
                    puppetEvent = new PuppetEvent(view, event);
                } else {
                    PluginAgent.sendEvent(event);
                }

                return viewId.name;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Builds a scroll event using the page class given by the caller and returns it without
     * sending, so the caller must pass it to sendEvent; it returns null when tracing is off or
     * building fails.
     */
    public static Event wrapEvents(View view, TraceViewHelper.TraceInfo viewId, SpecialProperty sp, int eventCode,
                                   String pageClassFromChild, String observerClass) {
        TraceRuntime sdkConfig = TraceRuntime.getInstance();
        if (sdkConfig.isTraceEnabled() && sdkConfig.handler != null) {
            Event event = null;

            try {
                Object data = TraceViewHelper.getViewData(view);

                event = Event.createScrollEvent(pageClassFromChild, viewId.name, viewId.fragmentTitleKey,
                        viewId.fragmentId, observerClass, data, sp, eventCode, getSeq());

                event.addHeatMapIndex(null);
                if (TraceViewHelper
                        .getTraceLogMap(view) != null) {
                    event.logTag = TraceViewHelper.getTraceLogMap(view);
                }

                return event;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Logs the join point, then for a Dialog with a window tags its decor view with the dialog
     * class name and schedules the dialog show event from it.
     */
    public void afterDialogShow(org.aspectj.lang.JoinPoint call) {
        TraceLogger.error(TAG, AppUtils
                .startBuilder(" ")
                .append(call.getSignature())
                .append("  ")
                .append(call.getTarget()).toString());


        Object args = call.getTarget();
        if (args instanceof Dialog) {
            Dialog dialog = (Dialog) args;
            Window dialogWindow = dialog.getWindow();

            if (dialogWindow == null) {
                return;
            }

            View dialogView = dialogWindow.getDecorView();

            String dialogClass = getDialogClassName(dialog);

            if (dialogView != null) {
                dialogView.setTag(R.id.trace_id_key_pop_class_name,
                        dialogClass);
            }

            createDialogShowEvent(dialog, dialogView, dialogClass);
        }

    }

    /**
     * Registers the lifecycle callbacks on the FragmentManager passed as the first show argument;
     * false means child fragment managers are not included.
     */
    public void afterDFShow(org.aspectj.lang.JoinPoint call) {
        TraceLogger.error(TAG, AppUtils
                .startBuilder(" ")
                .append(call.getSignature())
                .append("  ")
                .append(call.getTarget()).toString());

        Object args = call.getTarget();
        if (args instanceof DialogFragment
                && call.getArgs()[0] instanceof FragmentManager) {
            ((FragmentManager) call.getArgs()[0]).
                    registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);
        }
    }

    /**
     * Same registration as afterDFShow, for the show-now call.
     */
    public void afterDFShowNow(org.aspectj.lang.JoinPoint call) {
        TraceLogger.error(TAG, AppUtils
                .startBuilder(" ")
                .append(call.getSignature())
                .append("  ")
                .append(call.getTarget()).toString());

        Object args = call.getTarget();
        if (args instanceof DialogFragment
                && call.getArgs()[0] instanceof FragmentManager) {
            ((FragmentManager) call.getArgs()[0]).
                    registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);
        }
    }

    /**
     * Uses the DialogFragment's own FragmentManager instead of a call argument, and registers
     * nothing when it has none.
     */
    public void afterDFShowT(org.aspectj.lang.JoinPoint call) {
        TraceLogger.error(TAG, AppUtils
                .startBuilder(" ")
                .append(call.getSignature())
                .append("  ")
                .append(call.getTarget()).toString());

        Object args = call.getTarget();
        if (args instanceof DialogFragment) {
            FragmentManager fragmentManager = ((DialogFragment) args).getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.
                        registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);
            }
        }
    }

    public FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
    };

    /**
     * The content view's root view is tagged with the popup class name and used as the anchor; a
     * popup without content view reaches createDialogShowEvent with null and is ignored.
     */
    public void afterShowAtLocation(org.aspectj.lang.JoinPoint call) {
        TraceLogger.error(TAG, AppUtils
                .startBuilder(" ")
                .append(call.getSignature())
                .append("  ")
                .append(call.getTarget()).toString());

        Object args = call.getTarget();
        if (args instanceof PopupWindow) {
            PopupWindow popup = (PopupWindow) args;
            View popupView = popup.getContentView();

            String popupClass = getDialogClassName(popup);

            if (popupView != null) {
                popupView = popupView.getRootView();
                popupView.setTag(R.id.trace_id_key_pop_class_name,
                        popupClass);
            }

            createDialogShowEvent(popup, popupView, popupClass);
        }

    }

    /**
     * Same steps as afterShowAtLocation, for the one-argument drop-down show.
     */
    public void afterShowAsDrop1Args(org.aspectj.lang.JoinPoint call) {
        TraceLogger.error(TAG, AppUtils
                .startBuilder(" ")
                .append(call.getSignature())
                .append("  ")
                .append(call.getTarget()).toString());

        Object args = call.getTarget();
        if (args instanceof PopupWindow) {
            PopupWindow popup = (PopupWindow) args;
            View popupView = popup.getContentView();

            String popupClass = getDialogClassName(popup);

            if (popupView != null) {
                popupView = popupView.getRootView();
                popupView.setTag(R.id.trace_id_key_pop_class_name,
                        popupClass);
            }

            createDialogShowEvent(popup, popupView, popupClass);
        }
    }

    /**
     * The second argument is unboxed to boolean, so it must be a non-null Boolean.
     */
    public void onCheckedChanged(org.aspectj.lang.JoinPoint call) {
        checkedChanged(call.getTarget(), (CompoundButton) call.getArgs()[0],
                (boolean) call.getArgs()[1]);
    }

    /**
     * Same steps as afterShowAtLocation for a drop-down show.
     */
    public void popShowAsDrop(org.aspectj.lang.JoinPoint call) {
        TraceLogger.error(TAG, AppUtils
                .startBuilder(" ")
                .append(call.getSignature())
                .append("  ")
                .append(call.getTarget()).toString());

        Object args = call.getTarget();
        if (args instanceof PopupWindow) {
            PopupWindow popup = (PopupWindow) args;
            View popupView = popup.getContentView();

            String popupClass = getDialogClassName(popup);

            if (popupView != null) {
                popupView = popupView.getRootView();
                popupView.setTag(R.id.trace_id_key_pop_class_name,
                        popupClass);
            }

            createDialogShowEvent(popup, popupView, popupClass);
        }
    }

    /**
     * Same steps again for the four-argument drop-down show.
     */
    public void popShowAsDrop4Args(org.aspectj.lang.JoinPoint call) {
        TraceLogger.error(TAG, AppUtils
                .startBuilder(" ")
                .append(call.getSignature())
                .append("  ")
                .append(call.getTarget()).toString());

        Object args = call.getTarget();
        if (args instanceof PopupWindow) {
            PopupWindow popup = (PopupWindow) args;
            View popupView = popup.getContentView();

            String popupClass = getDialogClassName(popup);

            if (popupView != null) {
                popupView = popupView.getRootView();
                popupView.setTag(R.id.trace_id_key_pop_class_name,
                        popupClass);
            }

            createDialogShowEvent(popup, popupView, popupClass);
        }
    }

    /**
     * The second argument is unboxed to int, so it must be a non-null Integer id.
     */
    public void rGOnCheckedChanged(org.aspectj.lang.JoinPoint call) {
        checkedChanged(call.getTarget(), (RadioGroup) call.getArgs()[0],
                (int) call.getArgs()[1]);
    }

    /**
     * The first argument is cast to View, so a non-View argument throws ClassCastException.
     */
    public void onClick(org.aspectj.lang.JoinPoint call) {
        click((View) call.getArgs()[0]);
    }

    /**
     * For lambda listeners the view is the lambda's last argument; the stack must show a real
     * click, and the view must be clickable with click listeners before it is counted.
     */
    public void onClickLambda(org.aspectj.lang.JoinPoint call) {
        Object[] args = call.getArgs();
        boolean isFromClick = isFromOnClick();
        if (!isFromClick
                || args == null
                || args.length == 0
                || !(args[args.length - 1] instanceof View)) {
            return;
        }
        View view = (View) args[args.length - 1];
        if (!view.isClickable() || !view.hasOnClickListeners()) {
            return;
        }
        click(view);
    }

    public void onLongClick(org.aspectj.lang.JoinPoint call) {
        longClick((View) call.getArgs()[0]);
    }

    /**
     * Arguments are the adapter view, the row view, the position and the id, in that order.
     */
    public void onItemLick(org.aspectj.lang.JoinPoint call) {
        itemClick(call.getTarget(), (AdapterView) call.getArgs()[0],
                (View) call.getArgs()[1],
                (Integer) call.getArgs()[2],
                (Long) call.getArgs()[3]);
    }

    /**
     * For lambdas the last four arguments are taken as adapter view, row, position and id, after
     * the stack confirms a real item click.
     */
    public void onItemLickLambda(org.aspectj.lang.JoinPoint call) {
        Object[] args = call.getArgs();
        boolean isFromItemClick = isFromOnItemClick();
        if (!isFromItemClick
                || args == null
                || args.length < 4
                || !(args[args.length - 4] instanceof AdapterView)
                || !(args[args.length - 3] instanceof View)) {
            return;
        }
        itemClick(call.getTarget(), (AdapterView) args[args.length - 4], (View) args[args.length - 3], (Integer) args[args.length - 2], (Long) args[args.length - 1]);
    }

    /**
     * Forwards only a single SeekBar argument; other shapes are ignored.
     */
    public void seekBarStartTrack(org.aspectj.lang.JoinPoint call) {
        if (call.getArgs().length == 1 && call.getArgs()[0] instanceof SeekBar) {
            startTrackingTouch((SeekBar) call.getArgs()[0]);
        }
    }

    public void seekBarStopTrack(org.aspectj.lang.JoinPoint call) {
        if (call.getArgs().length == 1 && call.getArgs()[0] instanceof SeekBar) {
            stopTrackingTouch((SeekBar) call.getArgs()[0]);
        }
    }

}
