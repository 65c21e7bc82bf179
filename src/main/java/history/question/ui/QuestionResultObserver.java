/*
 * Observes the round-end Resource and always hides the loading view first. On error it toasts the
 * message. On success with data it calls handleResult, unless the exit dialog is showing, in which
 * case the result is only logged.
 */
package history.question.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.question.HistoryQuestionActivity;

import study.medal.MedalReward;
import app.util2.LogUtils;
import app.util2.ToastUtils;
import androidx.lifecycle.Observer;
import app.history.databinding.AbstractQuestionBinding;

public class QuestionResultObserver implements Observer {
    public final HistoryQuestionActivity activity;

    public QuestionResultObserver(HistoryQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        Resource<MedalReward> roundResult = (Resource<MedalReward>) result;
        ((AbstractQuestionBinding) activity.binding).loadingView.setVisibility(View.GONE);
        if (roundResult.status == Resource.Status.ERROR) {
            ToastUtils.showToast(roundResult.message, Toast.LENGTH_SHORT);
        } else {
            // A result that arrives while the exit dialog is up is not applied here; lastResult
            // still holds it for QuestionDialogCallback's right button.
            final Dialog dialog = activity.exitDialog;
            if (dialog != null && dialog.isShowing()) {
                LogUtils.log("HistoryQuestionActivity", "round end has result, but user want to quit");
            } else if (roundResult.status == Resource.Status.SUCCESS && roundResult.data != null) {
                HistoryQuestionActivity.handleResult(activity, roundResult.data);
            }
        }
    }
}
