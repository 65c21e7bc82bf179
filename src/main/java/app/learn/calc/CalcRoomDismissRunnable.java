/*
 * Closes the failure dialog if one exists and then finishes the round activity. The null check
 * lets it run even when no dialog was ever created.
 */
package app.learn.calc;

import com.miroria.wearkid.ui.learn.calcuate.CalcRoomActivity;

public class CalcRoomDismissRunnable implements java.lang.Runnable {
    public final CalcRoomActivity activity;

    public CalcRoomDismissRunnable(CalcRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.failDialog != null) {
            activity.failDialog.dismiss();
        }
        activity.finish();
    }
}
