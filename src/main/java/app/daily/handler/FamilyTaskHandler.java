/*
 * Handles the "family_task" task: it calls AppUtils.sendRequestType4 with its code and then starts
 * FamilyTaskActivity from the bound activity. It keeps no state, so release has nothing to free.
 */
package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.ui.daily.family.FamilyTaskActivity;

import app.text.AppUtils;
import family.clockin.DailyTask;

public class FamilyTaskHandler extends TaskHandler {

    public FamilyTaskHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void release() {

    }

    @Override
    public String getKey() {
        return "family_task";
    }

    @Override
    public void handle(DailyTask data) {
        AppUtils.sendRequestType4(46287);
        FamilyTaskActivity.start(activity);
    }
}
