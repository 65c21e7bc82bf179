/*
 * Handles clicks on the claim button of a weekly task row. A logged-out user is sent to login,
 * with the page joined as homepage and daily_task. A claimable task (status 1) starts a reward
 * request whose disposable joins the view model's disposables. A task with status 0 opens the
 * subject page.
 */
package app.daily.observer;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.fragment.DailyWeeklyFragment;
import com.miroria.wearkid.ui.login.LoginActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.TaskApi;
import family.clockin.WeeklyTasks;
import page.track.PageTracker;
import app.daily.rank.WeeklyRewardErrorHandler;
import app.daily.rank.WeeklyRewardSuccessHandler;
import app.daily.rank.WeeklyTaskViewModel;
import app.util2.ThrottledChildClickListener;

import io.reactivex.disposables.Disposable;

public class WeeklyTaskClickListener extends ThrottledChildClickListener {

    public final DailyWeeklyFragment fragment;

    public WeeklyTaskClickListener(DailyWeeklyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
        final Object obj = adapter.getItem(position);
        // A null item ends the click with nothing sent.
        if (obj == null)
            return;
        WeeklyTasks.TaskItem taskItem = (WeeklyTasks.TaskItem) obj;
        // Only the btn_get child is handled; other child clicks do nothing.
        if (view.getId() == R.id.btn_get) {
            AppUtils.sendRequestType4(62511);
            if (!UserSession.getInstance().isLogin()) {
                PageTracker.getInstance().joinPage("homepage", "daily_task");
                LoginActivity.start(fragment.getContext());
                return;
            }
            if (taskItem.getTask_status() == 1) {
                WeeklyTaskViewModel viewModel = (WeeklyTaskViewModel) fragment.viewModel;
                long id = taskItem.getId();
                Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.createService(TaskApi.class)
                                .receiveWeeklyTaskAward(UserSession.getInstance().getUidAsLong(), id))
                        .subscribe(new WeeklyRewardSuccessHandler(viewModel, id), new WeeklyRewardErrorHandler(viewModel, id));
                viewModel.disposables.add(disposable);
                // The status is set to 2 at once, before the response arrives, so the row redraws
                // as claimed and a second tap does not start another request.
                taskItem.setTask_status(2);
                // Position indexes the data, while the adapter's items include headers, so the
                // header count is added.
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);

            } else if (taskItem.getTask_status() == 0) {
                DailyWeeklyFragment.openSubject(fragment);
            }
        }

    }
}
