package app.user.name;

import android.view.View;

import com.miroria.wearkid.ui.user.UserUpdateNameVoiceActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class StopRecordClickListener extends ThrottledClickListener {
    public final UserUpdateNameVoiceActivity activity;

    public StopRecordClickListener(UserUpdateNameVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.sendRequestType4(62545);
        // Same gate as the start button: PermissionUtils.hasSelfPermissions must accept the audio permissions, or ActivityCompat.requestPermissions
        // is called with them and the value 3.
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, AudioPermissions.permissions)) {
            activity.startRecognition();
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(activity, AudioPermissions.permissions, 3);
        }
    }
}
