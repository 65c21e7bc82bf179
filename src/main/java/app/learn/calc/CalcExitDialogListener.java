/*
 * Handles the two buttons of the dialog shown when a quick-calculation round may be left. The left
 * button ends the round: it removes the pending timerRunnable from titleText, sends the partial
 * counts silently through CalcEndViewModel, closes the dialog and finishes the activity. The right
 * button only closes the dialog.
 */
package app.learn.calc;

import android.app.Dialog;

import com.miroria.wearkid.ui.learn.calcuate.CalcRoomActivity;

import f.j.a.dialog.BaseDialog;
import app.log.Logger2;
import app.ui.binding.LoadingListBaseBinding;

public class CalcExitDialogListener implements BaseDialog.OnButtonClickListener {
    public final CalcRoomActivity activity;

    public CalcExitDialogListener(CalcRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        ((LoadingListBaseBinding) activity.binding).titleText.removeCallbacks(activity.timerRunnable);

        Logger2.info(activity.tag, "确认中途退出");
        // Submits the unfinished round without posting a result
        ((CalcEndViewModel) activity.viewModel).submitRound(activity.elapsedSeconds,
                activity.wrongCount, activity.rightCount, activity.roundData.getUuid(), activity.levelId, true);
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        dialog.dismiss();
    }
}
