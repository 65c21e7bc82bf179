/*
 * Handles the "listen_time" task by finishing the hosting activity and then calling
 * AppUtils.sendRequestType4 with its code; it keeps no state, so release is empty.
 */
package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;

import app.text.AppUtils;
import family.clockin.DailyTask;

public class ListenTimeTaskHandler extends TaskHandler {

    public ListenTimeTaskHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void release() {

    }

    @Override
    public String getKey() {
        return "listen_time";
    }

    @Override
    public void handle(DailyTask data) {
        activity.finish();
        AppUtils.sendRequestType4(33238);
    }
}
