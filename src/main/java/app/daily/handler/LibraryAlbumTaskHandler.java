/*
 * Handles the "click_library_album" task by sending its code and opening the library for the
 * current user's uid, with true as the third argument. The constructor fetches the activity-scoped
 * DailyTaskUploadViewModel and hooks a DailyTaskCompleteReceiver that uploads each completed task
 * name. Release calls onCleared on that model.
 */
package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.receiver.DailyTaskCompleteReceiver;
import com.miroria.wearkid.ui.library.LibraryActivityBase;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import app.business.UserSession;
import family.clockin.DailyTask;
import app.bottombar.DailyTaskUploadViewModel;

public class LibraryAlbumTaskHandler extends TaskHandler {

    /**
     * It is shared per activity through ViewModelProvider, so several handlers on one activity
     * hold the same model.
     */
    public final DailyTaskUploadViewModel viewModel;

    public LibraryAlbumTaskHandler(BaseActivity activity) {
        super(activity);
        this.viewModel = new ViewModelProvider(activity).get(DailyTaskUploadViewModel.class);
        // Each task name from the listener goes straight to uploadDailyComplete.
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
        return "click_library_album";
    }

    @Override
    public void handle(DailyTask data) {
        AppUtils.sendRequestType4(52577);
        LibraryActivityBase.start(activity, UserSession.getInstance().getUidAsLong(), true);
    }
}
