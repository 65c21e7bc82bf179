/*
 * Handles the "use_new_skin" daily task by opening the skin selection screen from the host
 * activity and reporting request code 44674.
 */
package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.ui.skin.SkinSelectActivity;

import app.text.AppUtils;
import family.clockin.DailyTask;

public class SkinSwitchTask extends TaskHandler {

    public SkinSwitchTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(DailyTask task) {
        SkinSelectActivity.start(activity);
        // The code is reported right after the screen is started.
        AppUtils.sendRequestType4(44674);
    }

    @Override
    public void release() {

    }

    @Override
    public String getKey() {
        return "use_new_skin";
    }
}
