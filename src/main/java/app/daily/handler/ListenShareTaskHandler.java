/*
 * Handles the "click_listen_share" task by sending its code and launching GiftCenterActivity
 * through launchWithReport with true. The constructor takes the activity-scoped
 * DailyTaskUploadViewModel and hooks a DailyTaskCompleteReceiver that uploads each completed task
 * name. Release calls onCleared on that model.
 */
package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.receiver.DailyTaskCompleteReceiver;
import com.miroria.wearkid.ui.friend.giftcenter.GiftCenterActivity;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import family.clockin.DailyTask;
import app.bottombar.DailyTaskUploadViewModel;

public class ListenShareTaskHandler extends TaskHandler {

    /**
     * It comes from the activity's ViewModelProvider, so handlers on the same activity share this
     * one instance.
     */
    public final DailyTaskUploadViewModel viewModel;

    public ListenShareTaskHandler(BaseActivity activity) {
        super(activity);
        this.viewModel = new ViewModelProvider(activity).get(DailyTaskUploadViewModel.class);
        // The listener passes each reported task name straight to uploadDailyComplete.
        new DailyTaskCompleteReceiver(activity, new DailyTaskCompleteReceiver.DailyTaskCompleteListener() {
            @Override
            public void onTaskCompleted(String task) {
                viewModel.uploadDailyComplete(task);
            }
        });

    }

    @Override
    public void release() {
        if (viewModel != null) {
            viewModel.onCleared();
        }
    }

    @Override
    public String getKey() {
        return "click_listen_share";
    }

    @Override
    public void handle(DailyTask data) {
        AppUtils.sendRequestType4(60061);
        GiftCenterActivity.Companion.launchWithReport(activity, true);
    }
}
