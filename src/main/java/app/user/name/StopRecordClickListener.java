package app.user.name;

import android.view.View;

import com.miroria.wearkid.ui.user.UserUpdateNameVoiceActivity;

import app.business.AppUtils;
import app.util2.ThrottledClickListener;

public class StopRecordClickListener extends ThrottledClickListener {
    public final UserUpdateNameVoiceActivity activity;

    public StopRecordClickListener(UserUpdateNameVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.sendRequestType4(62545);
        // Same gate as the start button: n.a.a.a must accept the audio permissions, or d.h.h.a.l
        // is called with them and the value 3.
        if (n.a.a.a(activity, AudioPermissions.permissions)) {
            activity.startRecognition();
        } else {
            d.h.h.a.l(activity, AudioPermissions.permissions, 3);
        }
    }
}
