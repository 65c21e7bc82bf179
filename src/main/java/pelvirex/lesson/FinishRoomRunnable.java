/*
 * Closes the room later by dismissing the given dialog and finishing the activity.
 */
package pelvirex.lesson;

import com.miroria.wearkid.ui.learn.safe.PelviRexRoomActivity;

import f.j.a.dialog.BaseDialog;

public class FinishRoomRunnable implements Runnable {

    public final PelviRexRoomActivity activity;
    public final BaseDialog dialog;

    public FinishRoomRunnable(PelviRexRoomActivity activity, BaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // A late run on an activity that is already finishing or destroyed does nothing.
        if (activity.isFinishingOrDestroyed()) return;
        dialog.dismiss();
        activity.finish();
    }
}
