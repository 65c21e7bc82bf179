/*
 * Runnable that restarts a failed round: it resets the activity's round state, and submits the
 * round with finishRound false but silent false, so the reply still reaches the result LiveData;
 * it then dismisses the fail dialog.
 */
package app.taldaro;

import com.miroria.wearkid.taldaro.TaldaRoRoomBaseActivity;

public class ReloadTask implements Runnable {
    public final TaldaRoRoomBaseActivity activity;

    public ReloadTask(TaldaRoRoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetRound();
        final GameViewModel viewModel = (GameViewModel) activity.viewModel;
        viewModel.submitAnswer(activity.levelId, activity.roundId,
                false, activity.uuid, false);
        if (activity.failDialog != null) {
            activity.failDialog.dismiss();
        }
    }
}
