/*
 * Lists the daily tasks and dispatches a tap on a task row to a TaskHandler chosen by the task's
 * type. DailyTaskFilterViewModel loads the tasks on lazy load, on retry, and on resume while a
 * handler is held. EverydayListObserver receives the tasks, and EverydayRefreshObserver watches
 * the login state when the user starts logged out. A tap passes the login gate, then the finished
 * check, then reuses or replaces the single current handler, sets a listener that marks sign-in
 * and daily award tasks done, and calls handle. The handler is released when it is replaced or
 * when the fragment is destroyed.
 */
package com.miroria.wearkid.ui.daily.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.DailyAdapter;
import com.miroria.wearkid.ui.login.LoginActivity;

import app.resources2.BaseViewModel;
import app.business.UserSession;
import family.clockin.DailyTask;
import app.ui.binding.DailyFragmentWeeklyBinding;
import app.log.Logger2;
import app.bottombar.DailyTaskFilterViewModel;
import app.daily.observer.EverydayListObserver;
import app.daily.observer.EverydayRefreshObserver;
import app.daily.handler.ActivityTaskHandler;
import app.daily.handler.BarrageTaskHandler;
import app.daily.handler.BeLikedTaskHandler;
import app.daily.handler.BookHouseTaskHandler;
import app.daily.handler.BuyAlbumTaskHandler;
import app.daily.handler.BuyVipTaskHandler;
import app.daily.handler.DailyAwardTaskHandler;
import app.daily.handler.FamilyTaskHandler;
import app.daily.handler.FollowWeixinTaskHandler;
import app.daily.handler.FriendApplyTaskHandler;
import app.daily.handler.LibraryAlbumTaskHandler;
import app.daily.handler.ListenShareTaskHandler;
import app.daily.handler.ListenTimeTaskHandler;
import app.daily.handler.RoomPkTask;
import app.daily.handler.ShareWatchTaskHandler;
import app.daily.handler.SignInTask;
import app.daily.handler.SkinSwitchTask;
import app.daily.handler.TaskHandler;
import app.daily.handler.TaskListener;
import app.barrage.widget.TextLoadMoreView;
import app.util2.LogUtils;
import app.util2.ThrottledChildClickListener;
import app.util2.ThrottledClickListener;
import app.analytics.EventData;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DailyEverydayFragment extends BaseMVVMLazyFragment {

    /**
     * Created in onViewInflated, so it is null until the view has been inflated.
     */
    public DailyAdapter dailyAdapter;

    /**
     * Holds at most one TaskHandler; it is kept across taps on tasks of the same type, released
     * when a different type is tapped or the fragment is destroyed, and while it is set each
     * onResume reloads the tasks.
     */
    public TaskHandler currentHandler;

    @Override
    public int getLayoutId() {
        return R.layout.daily_fragment_weekly;
    }

    /**
     * The retry listener shows the loading state again and reloads the tasks from the view model.
     */
    @Override
    public void onViewInflated(View root) {
        ((DailyFragmentWeeklyBinding) binding).loadingLayout.retryListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ((DailyFragmentWeeklyBinding) binding).loadingLayout.showLoading();
                ((DailyTaskFilterViewModel) viewModel).loadTasks();
            }
        };
        dailyAdapter = new DailyAdapter();
        // Load more is turned on with TextLoadMoreView as the load more view.
        dailyAdapter.setEnableLoadMore(true);
        dailyAdapter.setLoadMoreView(new TextLoadMoreView());
        ((DailyFragmentWeeklyBinding) binding).recyclerView.setAdapter(dailyAdapter);
        ((DailyFragmentWeeklyBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dailyAdapter.setOnItemChildClickListener(new ThrottledChildClickListener() {
            @Override
            public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on item_daily_root are handled; any other child view does nothing.
                if (view.getId() == R.id.item_daily_root) {
                    DailyTask task = (DailyTask) adapter.getItem(position);
                    if (task == null) {
                        Logger2.error("DailyEverydayFragment", "daily item is null");
                        return;
                    }
                    // A logged-out user tapping a type that needs login is sent to the login page,
                    // and the tap stops here.
                    if (interceptIfNotLoggedIn(DailyEverydayFragment.this, task.getTask_type())) {
                        return;
                    }
                    // A daily_award task with status 0 or any task with status 2 counts as done,
                    // except family_task tasks, which always go on to their handler; for example
                    // sign_in with status 2 stops here, while family_task with status 2 continues.
                    boolean finish = ("daily_award".equals(task.getTask_type())
                            && task.getTask_status() == 0) ||
                            task.getTask_status() == 2;
                    boolean clockInTask = "family_task".equals(task.getTask_type());
                    finish = finish && !clockInTask;
                    if (finish) {
                        Logger2.info("DailyEverydayFragment", "daily status is wait reward or finished");
                        return;
                    }

                    // A handler whose getKey differs from the tapped type is released and cleared;
                    // one of the same type is kept and handles this task too.
                    if (currentHandler != null && !currentHandler.getKey().equals(task.getTask_type())) {
                        currentHandler.release();
                        currentHandler = null;
                    }
                    if (currentHandler == null) {
                        String taskType = task.getTask_type();
                        BaseActivity activity = (BaseActivity) getActivity();
                        TaskHandler handler = null;
                        // Each type maps to one handler, and roompk, history, new_concept and
                        // quick_calculate share RoomPkTask; an unknown type only logs an error and
                        // leaves the handler null.
                        switch (taskType) {
                            case "follow_weixin":
                                handler = new FollowWeixinTaskHandler(activity);
                                break;
                            case "be_liked":
                                handler = new BeLikedTaskHandler(activity);
                                break;
                            case "listen_time":
                                handler = new ListenTimeTaskHandler(activity);
                                break;
                            case "buy_album":
                                handler = new BuyAlbumTaskHandler(activity);
                                break;
                            case "buy_vip":
                                handler = new BuyVipTaskHandler(activity);
                                break;
                            case "share_watch":
                                handler = new ShareWatchTaskHandler(activity);
                                break;
                            case "sign_in":
                                handler = new SignInTask(activity);
                                break;
                            case "roompk":
                            case "history":
                            case "new_concept":
                            case "quick_calculate":
                                handler = new RoomPkTask(activity);
                                break;
                            case "daily_award":
                                handler = new DailyAwardTaskHandler(activity);
                                break;
                            case "activity":
                                handler = new ActivityTaskHandler(activity);
                                break;
                            case "barrage":
                                handler = new BarrageTaskHandler(activity);
                                break;
                            case "friend_apply":
                                handler = new FriendApplyTaskHandler(activity);
                                break;
                            case "use_new_skin":
                                handler = new SkinSwitchTask(activity);
                                break;
                            case "family_task":
                                handler = new FamilyTaskHandler(activity);
                                break;
                            case "click_library_album":
                                handler = new LibraryAlbumTaskHandler(activity);
                                break;
                            case "click_parent_book_house":
                                handler = new BookHouseTaskHandler(activity);
                                break;
                            case "click_listen_share":
                                handler = new ListenShareTaskHandler(activity);
                                break;
                            default:
                                Logger2.error("DailyHandlerFactory", "not found daily handler type =", taskType);
                                break;
                        }
                        // A null handler is stored as well, so the next tap on any task runs this
                        // selection again.
                        currentHandler = handler;
                    }
                    LogUtils.logVerbose("DailyEverydayFragment", "mCurrentDailyHandler =", currentHandler);
                    // The listener is reassigned on every tap, so it refers to this tap's task;
                    // the status change below edits that same task object in the adapter's data.
                    if (currentHandler != null) {
                        // 签到、日常奖励完成后，更新状态
                        currentHandler.listener = new TaskListener() {
                            @Override
                            public void onTaskFinish(@NonNull String taskType) {
                                if ("sign_in".equals(taskType) ||
                                        "daily_award".equals(taskType)) {

                                    // 完成后，刷新地位
                                    task.setTask_status(2);
                                    // Collections.sort uses DailyTask's natural ordering, so the
                                    // finished task moves to wherever status 2 sorts, and
                                    // notifyDataSetChanged redraws all rows because positions may
                                    // have shifted.
                                    Collections.sort(dailyAdapter.getData());
                                    dailyAdapter.notifyDataSetChanged();
                                }
                            }
                        };
                        // The listener is set before handle runs, so it is in place for a finish
                        // reported during handle.
                        currentHandler.handle(task);
                    }
                }
            }

        });
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> dataList = new ArrayList<>(1);
        // Returns one trace entry for the daily page.
        AppUtils.addItem(33228, "dailyPage", 33229, dataList);
        return dataList;
    }

    /**
     * Tasks are requested here; onViewCreated only registers observers and shows the loading
     * state.
     */
    @Override
    public void lazyLoad() {
        ((DailyTaskFilterViewModel) viewModel).loadTasks();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(DailyTaskFilterViewModel.class);
    }

    @Override
    public void onDestroy() {
        // The held handler is released and cleared before the base teardown.
        if (currentHandler != null) {
            currentHandler.release();
            currentHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A held handler means a task was tapped, so statuses are reloaded on return; before any
        // tap, resuming does not reload.
        if (currentHandler != null) {
            ((DailyTaskFilterViewModel) viewModel).loadTasks();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The login state is observed only if the user is logged out when the view is created; a
        // logged-in start registers no login observer.
        if (!UserSession.getInstance().isLogin()) {
            UserSession.loginState.observe(getViewLifecycleOwner(), new EverydayRefreshObserver(this));
        }
        ((DailyTaskFilterViewModel) viewModel).tasks
                .observe(getViewLifecycleOwner(), new EverydayListObserver(this));
        ((DailyFragmentWeeklyBinding) binding).loadingLayout.showLoading();
    }

    /**
     * 判断未登录时，是否可以进入任务，不可以则跳转登录页
     * @param fragment fragment
     * @param taskType 任务类型
     * @return 判断结果
     */
    public static boolean interceptIfNotLoggedIn(@NonNull DailyEverydayFragment fragment,
                                                 @NonNull String taskType) {
        // When logged in this always returns false. When logged out, the ten listed types return
        // false and may be opened, while every other type opens the login page and returns true;
        // buy_vip passes an OrderTrackPageLocation of daily_task and the rest pass OrderTrackNone.
        // For example, a logged-out sign_in tap opens login and returns true.
        if (!UserSession.getInstance().isLogin()) {
            switch (taskType) {
                case "listen_time":
                case "buy_album":
                case "be_liked":
                case "barrage":
                case "share_watch":
                case "click_library_album":
                case "new_concept":
                case "follow_weixin":
                case "quick_calculate":
                case "history":
                    return false;
                default:
                    OrderTrack track;
                    if ("buy_vip".equals(taskType)) {
                        track = new OrderTrackPageLocation("daily_task");
                    } else {
                        track = new OrderTrackNone();
                    }
                    LoginActivity.startLoginPage(fragment.getContext(), track);
                    return true;
            }
        }
        return false;
    }

}
