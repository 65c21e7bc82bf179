/*
 * Opens voice feedback for a logged-in user. Otherwise it records a page-tracking join and opens
 * login, casting the activity to FeedbackEntranceActivity.
 */
package app.feedback;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import app.business.UserSession;
import app.util2.DeviceModelProvider;

import com.miroria.wearkid.ui.feedback.FeedbackEntranceActivity;
import com.miroria.wearkid.ui.feedback.FeedbackEntranceActivityBase;
import com.miroria.wearkid.ui.login.LoginActivity;

import page.track.PageTracker;

public class FeedbackVoiceClickListener implements View.OnClickListener {

    public final FeedbackEntranceActivityBase activity;

    public FeedbackVoiceClickListener(FeedbackEntranceActivityBase activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.getInstance().isLogin()) {
            PageTracker.getInstance().joinPage("personal_center", "feedback");

            LoginActivity.start((FeedbackEntranceActivity) activity);
        } else {
            // The device model is prepared before the launch. The voice activity is started
            // through a ComponentName built from a class-name string in this app's package, so the
            // compiler does not catch a rename of that class; it fails only when started.
            DeviceModelProvider.prepare();

            Intent intent = new Intent();
            ComponentName component = new ComponentName(activity.getPackageName(),
                    "com.miroria.wearkid.ui.feedback.FeedbackVoiceActivity");
            intent.setComponent(component);
            activity.startActivity(intent);
        }
    }
}
