/*
 * Reacts to each submit result on the voice feedback screen, reporting an event every time before
 * it branches.
 */
package app.feedback;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.text.AppUtils;
import app.theme.StringResources;
import app.util2.ToastUtils;
import app.voicesearch.binding.VoiceFeedbackBinding;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.feedback.FeedbackVoiceActivity;

public class FeedbackVoiceResultObserver implements Observer<Resource> {

    public final FeedbackVoiceActivity activity;

    public FeedbackVoiceResultObserver(FeedbackVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource resource) {

        AppUtils.reportEvent(52585);

        // There are three outcomes. Success shows the progress dialog. A non-success with an empty
        // message shows the generic failure toast. A non-success with a message resets the input
        // to its empty hinted state, hides the title and clear views, shows the mic icon again and
        // toasts the server text. The submit listeners post an empty message on every path except
        // the one through AppUtils.postError, so only that path can reach the reset.
        if (resource.status == Resource.Status.SUCCESS) {
            activity.showProgressDialog();
        } else if (TextUtils.isEmpty(resource.message)) {
            ToastUtils.showShort(StringResources.toast_feedback_failure);
        } else {
            // Reset the input back to the voice prompt and show the server message
            ((VoiceFeedbackBinding) activity.binding).inputView.setText("");
            ((VoiceFeedbackBinding) activity.binding).inputView.setHint(StringResources.feedback_voice_input_hint);

            ((VoiceFeedbackBinding) activity.binding).titleView.setVisibility(View.GONE);
            ((VoiceFeedbackBinding) activity.binding).clearView.setVisibility(View.GONE);
            ((VoiceFeedbackBinding) activity.binding).micIcon.setVisibility(View.VISIBLE);

            ToastUtils.showToast(resource.message, Toast.LENGTH_SHORT);
        }
    }
}
