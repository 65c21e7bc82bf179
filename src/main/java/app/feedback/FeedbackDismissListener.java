/*
 * Closes the feedback activity when its dialog is dismissed; the finishing and destroyed checks
 * skip the call when the activity is already going away.
 */
package app.feedback;

import android.content.DialogInterface;

import com.miroria.wearkid.ui.feedback.FeedbackActivity;

public class FeedbackDismissListener implements DialogInterface.OnDismissListener {
    public final FeedbackActivity activity;

    public FeedbackDismissListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }
}
