/*
 * Runnable that leaves the room after answering: it dismisses the award dialog if present, logs
 * the exit, and stores a result Intent carrying round_id on the activity before finishing it.
 */
package app.taldaro;

import android.content.Intent;

import app.log.Logger2;

import com.miroria.wearkid.taldaro.TaldaRoRoomBaseActivity;

public class ExitRoundTask implements Runnable {

    public final TaldaRoRoomBaseActivity activity;

    public ExitRoundTask(TaldaRoRoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.awardNoteDialog != null) {
            activity.awardNoteDialog.dismiss();
        }
        Logger2.info(activity.tag, "答题完直接退出");
        activity.resultIntent = new Intent();
        activity.resultIntent.putExtra("round_id", activity.roundId);
        activity.finish();
    }
}
