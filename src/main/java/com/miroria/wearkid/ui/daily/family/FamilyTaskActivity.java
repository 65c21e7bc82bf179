/*
 * Shows the family tasks in a list and clocks in an unfinished task when its status button is
 * tapped. onCreate subscribes FamilyTaskStateHandler to the view model's familyTasks and hands it
 * the recycler, adapter and loading view. It then calls loadFamilyTasks, observes taskUpdateResult
 * with FamilyTaskStatusObserver, and requests a QR code, which passes through QrCodeResultMapper
 * and then QrCodeBitmapMapper before QrCodeLoadConsumer receives it. A tap sends updateTaskStatus
 * with status 1 and the user's uid, and the success or error consumer passes the outcome back to
 * the view model. Both network subscriptions are added to the view model's disposables.
 */
package com.miroria.wearkid.ui.daily.family;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;
import com.miroria.wearkid.pro.R;

import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.GridSpacingDecoration;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.LoginApi;
import app.wear.api.TaskApi;
import family.clockin.FamilyTask;
import app.log.Logger2;
import app.daily.task.family.FamilyTaskStateHandler;
import app.daily.task.family.FamilyTaskStatusObserver;
import app.daily.task.family.FamilyTaskViewModel;
import app.daily.task.family.QrCodeBitmapMapper;
import app.daily.task.family.QrCodeErrorConsumer;
import app.daily.task.family.QrCodeLoadConsumer;
import app.daily.task.family.QrCodeResultMapper;
import app.daily.task.family.TaskUpdateErrorConsumer;
import app.daily.task.family.TaskUpdateSuccessConsumer;
import app.barrage.widget.DialogUtils;
import app.util2.JsonUtils;
import app.util2.ThrottledChildClickListener;
import app.analytics.EventData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FamilyTaskActivity extends BaseCommRecycleListActivity {

    public static void start(Context context) {
        AppUtils.startActivityOf(context, FamilyTaskActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> dataList = new ArrayList<>(1);
        // Returns one trace entry for this page; the list is sized for that single item.
        AppUtils.addItem(46288, "familyTaskPage", 46289, dataList);
        return dataList;
    }

    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider(this) scopes FamilyTaskViewModel to this activity, so the same
        // instance is returned across configuration changes.
        return new ViewModelProvider(this).get(FamilyTaskViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        // Child clicks come only from the status button, the one view FamilyTaskAdapter registers,
        // so position identifies the tapped task.
        bindings.adapter.setOnItemChildClickListener(new ThrottledChildClickListener() {
            @Override
            public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
                FamilyTask familyTask = (FamilyTask) adapter.getItem(position);
                // Null items are skipped, and a task whose isFamilyTaskFinish is true only logs a
                // warning, so no status request is sent for it.
                if (familyTask != null) {
                    if (familyTask.isFamilyTaskFinish()) {
                        Logger2.warn("FamilyTaskActivity", "family task =", familyTask.getTitle(), ", is clock in");
                        return;
                    }
                    // A tracking event goes out before the status request.
                    AppUtils.sendRequestType2(46290);
                    FamilyTaskViewModel taskViewModel = (FamilyTaskViewModel) viewModel;
                    // The id is also given to TaskUpdateSuccessConsumer, so the success consumer
                    // is told which task was updated.
                    long taskId = familyTask.getId();
                    // The subscription goes into the view model's disposables, next to the
                    // QR code request, so both are held in one place.
                    Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(TaskApi.class)
                            .updateTaskStatus(taskId, 1,
                                    JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid)))
                            .subscribe(new TaskUpdateSuccessConsumer(taskViewModel, taskId),
                                    new TaskUpdateErrorConsumer(taskViewModel));
                    taskViewModel.disposables.add(disposable);
                }
            }
        });
    }

    @Override
    public LoadMoreOptions createConfig() {
        // Builder(2) and the grid spacing decoration set the list layout; the raw values 8 and 7
        // pass through getDimenByValue before use as spacing and horizontal padding.
        int spacePadding = AppUtils.getDimenByValue(8f);
        int horizonPadding = AppUtils.getDimenByValue(7f);
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.title = getString(R.string.family_task_title);
        builder.addDecoration(
                new GridSpacingDecoration(spacePadding, spacePadding, horizonPadding, 1));
        builder.itemCount = R.layout.empty_no_data_layout;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // binding is cast to MenuListBinding to pick out the title view, recycler, loading view
        // and network error stub that go with a new FamilyTaskAdapter.
        return new LoadMoreViews.Builder(((MenuListBinding) binding).titleView,
                ((MenuListBinding) binding).listCommon.recycler,
                new FamilyTaskAdapter(),
                ((MenuListBinding) binding).listCommon.loadingView,
                ((MenuListBinding) binding).networkErrorStub)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewModel, binding and bindings are used right after this call, so they must be set by
        // the time super.onCreate returns.
        super.onCreate(savedInstanceState);

        ((FamilyTaskViewModel) viewModel).familyTasks
                .observe(this, new FamilyTaskStateHandler(this,
                        ((MenuListBinding) binding).listCommon.recycler,
                        bindings.adapter,
                        ((MenuListBinding) binding).listCommon.loadingView));
        ((FamilyTaskViewModel) viewModel).loadFamilyTasks();
        ((FamilyTaskViewModel) viewModel).taskUpdateResult
                .observe(this, new FamilyTaskStatusObserver(this));
        FamilyTaskViewModel taskViewModel = (FamilyTaskViewModel) viewModel;
        // A 10-character random string goes with the QR code request.
        String randomText = AppUtils.randomString(10);
        // The request carries the session token JSON, an order track built from the last login
        // time with OrderTrackNone, the random text, the login flag, the source name family_task
        // and client info; applySchedulers wraps the whole chain including both map steps.
        Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(LoginApi.class)
                .createQrcodeSimple(UserSession.toTokenJson(UserSession.getInstance().getUserInfo()),
                        AppUtils.buildOrderTrack(UserSession.getInstance().formatLastLoginTime(), new OrderTrackNone()),
                        randomText, UserSession.getInstance().isLogin(), "family_task", AppUtils.getClientInfo())
                .map(new QrCodeResultMapper(taskViewModel))
                .map(new QrCodeBitmapMapper(taskViewModel)))
                .subscribe(new QrCodeLoadConsumer(taskViewModel), new QrCodeErrorConsumer(taskViewModel));
        taskViewModel.disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed through DialogUtils before the base teardown runs.
        DialogUtils.dismissAll();
        super.onDestroy();
    }

}
