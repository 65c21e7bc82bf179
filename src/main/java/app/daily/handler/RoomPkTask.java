/*
 * Handles a daily task by reporting a request code chosen from the task's type, then broadcasting
 * a switch-to-learn action and finishing the hosting activity. TaskHandler supplies the activity
 * field, and getKey identifies this handler as "roompk".
 */
package app.daily.handler;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miroria.baseuicomponent.BaseActivity;

import app.text.AppUtils;
import app.util2.ContextUtils;
import family.clockin.DailyTask;

public class RoomPkTask extends TaskHandler {


    public RoomPkTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(DailyTask task) {
        // TextUtils.equals accepts null, so a task with no type falls through to the final branch
        // and reports 52576.
        String taskType = task.getTask_type();
        if (TextUtils.equals(taskType, "roompk")) {
            AppUtils.sendRequestType4(33237);
        } else if (TextUtils.equals(taskType, "history")) {
            AppUtils.sendRequestType4(53517);
        } else if (TextUtils.equals(taskType, "new_concept")) {
            AppUtils.sendRequestType4(53519);
        } else if (TextUtils.equals(taskType, "quick_calculate")) {
            AppUtils.sendRequestType4(53518);
        } else {
            AppUtils.sendRequestType4(52576);
        }
        Intent intent = new Intent("action_switch_to_learn");
        // The broadcast goes through the application context, so it does not depend on the
        // activity that is finished on the next line.
        LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
        activity.finish();
    }

    @Override
    public void release() {

    }

    @Override
    public String getKey() {
        return "roompk";
    }
}
