/*
 * Starts voice recognition when audio recording is already permitted. Otherwise it only requests
 * the permission with request code 1 and does not start recognition itself. isRetry chooses which
 * of two events is reported, one for a first try and one for a retry.
 */
package app.feedback;

import android.view.View;

import androidx.core.app.ActivityCompat;

import app.text.AppUtils;

import com.miroria.wearkid.ui.feedback.FeedbackVoiceActivity;

public class VoiceRecordClickListener implements View.OnClickListener {

    public final FeedbackVoiceActivity activity;
    public final boolean isRetry;

    public VoiceRecordClickListener(FeedbackVoiceActivity activity, boolean isRetry) {
        this.activity = activity;
        this.isRetry = isRetry;
    }

    @Override
    public void onClick(View v) {
        AppUtils.reportEvent(isRetry ? 52584 : 52583);

        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, FeedbackPermissions.RECORD_AUDIO)) {
            activity.startVoiceRecognition();
        } else {
            ActivityCompat.requestPermissions(activity, FeedbackPermissions.RECORD_AUDIO, 1);
        }
    }
}
