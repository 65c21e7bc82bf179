package app.user.name;

import android.view.View;

import com.miroria.wearkid.ui.user.UserUpdateNameVoiceActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class StartRecordClickListener extends ThrottledClickListener {
    public final UserUpdateNameVoiceActivity activity;

    public StartRecordClickListener(UserUpdateNameVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.sendRequestType4(62544);
        // Recognition starts only when PermissionUtils.hasSelfPermissions accepts the audio permissions. Otherwise ActivityCompat.requestPermissions
        // is called with those permissions and the value 3.
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, AudioPermissions.permissions)) {
            activity.startRecognition();
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(activity, AudioPermissions.permissions, 3);
        }
    }
}
