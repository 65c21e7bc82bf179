/*
 * Handles the "click_parent_book_house" task by sending its code and opening BookRoomActivity. At
 * construction it takes the activity-scoped DailyTaskUploadViewModel and wires a
 * DailyTaskCompleteReceiver, so completed task names are uploaded through that model. Release then
 * calls onCleared on the model.
 */
package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.receiver.DailyTaskCompleteReceiver;
import com.miroria.wearkid.ui.bookroom.BookRoomActivity;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import family.clockin.DailyTask;
import app.bottombar.DailyTaskUploadViewModel;

public class BookHouseTaskHandler extends TaskHandler {

    /**
     * It comes from the activity's ViewModelProvider, so every handler built on the same activity
     * gets the same instance.
     */
    public final DailyTaskUploadViewModel viewModel;

    public BookHouseTaskHandler(BaseActivity activity) {
        super(activity);
        this.viewModel = new ViewModelProvider(activity).get(DailyTaskUploadViewModel.class);
        // Each task name reported to this listener is passed to uploadDailyComplete.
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
        return "click_parent_book_house";
    }

    @Override
    public void handle(DailyTask data) {
        AppUtils.sendRequestType4(52575);
        BookRoomActivity.start(activity);
    }
}
