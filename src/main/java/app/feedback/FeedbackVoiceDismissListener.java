/*
 * Finishes the voice feedback activity when its dialog is dismissed. The call is skipped if the
 * activity is already finishing or destroyed, so finish is not repeated during teardown.
 */
package app.feedback;

import android.content.DialogInterface;

import com.miroria.wearkid.ui.feedback.FeedbackVoiceActivity;

public class FeedbackVoiceDismissListener implements DialogInterface.OnDismissListener {

    public final FeedbackVoiceActivity activity;

    public FeedbackVoiceDismissListener(FeedbackVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }
}
