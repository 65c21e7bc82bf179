package app.taldaro;

import com.miroria.wearkid.taldaro.TaldaRoRoomBaseActivity;

public class ReloadTask implements Runnable {
    public final TaldaRoRoomBaseActivity activity;

    public ReloadTask(TaldaRoRoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Resets the round first, then reports it as unfinished with silent false, so the result
        // LiveData gets an update.
        activity.resetRound();
        final GameViewModel viewModel = (GameViewModel) activity.viewModel;
        viewModel.submitAnswer(activity.themeId, activity.roundId,
                false, activity.answerKey, false);
        // The dismissal does not wait for the submit callback.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
