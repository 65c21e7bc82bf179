package app.user.name;

import android.view.View;

import com.miroria.wearkid.ui.user.UserUpdateNameVoiceActivity;

import app.business.AppUtils;
import app.util2.ThrottledClickListener;

public class StartRecordClickListener extends ThrottledClickListener {
    public final UserUpdateNameVoiceActivity activity;

    public StartRecordClickListener(UserUpdateNameVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.sendRequestType4(62544);
        // Recognition starts only when n.a.a.a accepts the audio permissions. Otherwise d.h.h.a.l
        // is called with those permissions and the value 3.
        if (n.a.a.a(activity, AudioPermissions.permissions)) {
            activity.startRecognition();
        } else {
            d.h.h.a.l(activity, AudioPermissions.permissions, 3);
        }
    }
}
