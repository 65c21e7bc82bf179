/*
 * Button handler for a dialog on the question screen. The left button dismisses it and finishes
 * the activity. The right button dismisses it and passes the view model's last reward to
 * handleResult.
 */
package history.question.ui;

import android.app.Dialog;

import com.miroria.wearkid.history.question.HistoryQuestionActivity;

import study.medal.MedalReward;
import f.j.a.dialog.BaseDialog.OnButtonClickListener;

public class QuestionDialogCallback implements OnButtonClickListener {
    public final HistoryQuestionActivity activity;

    public QuestionDialogCallback(HistoryQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        dialog.dismiss();
        HistoryQuestionViewModel viewModel = (HistoryQuestionViewModel) activity.viewModel;
        MedalReward result = viewModel.lastResult;
        // With no reward stored yet, the right button only closes the dialog and leaves the
        // activity open.
        if (result != null) {
            HistoryQuestionActivity.handleResult(activity, result);
        }
    }
}
