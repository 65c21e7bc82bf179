/*
 * Throttled click handler that records a tracking event, calls DeviceModelProvider.prepare, starts
 * the voice name activity, then calls UserInfoActivity.observeUserInfo.
 */
package app.userinfo.update;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.miroria.wearkid.ui.info.user.UserInfoActivity;

import app.text.AppUtils;
import app.util2.DeviceModelProvider;
import app.util2.ThrottledClickListener;

public class UpdateNameClickListener extends ThrottledClickListener {

    public final UserInfoActivity activity;

    public UpdateNameClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.trackEvent(62527);
        DeviceModelProvider.prepare();
        Intent voice = new Intent();
        // The target class is named only by a string in this app's package, so renaming it is not
        // caught at compile time and startActivity would throw ActivityNotFoundException.
        voice.setComponent(new ComponentName(activity.getPackageName(),
                "com.miroria.wearkid.ui.user.UserUpdateNameVoiceActivity"));
        activity.startActivity(voice);
        UserInfoActivity.observeUserInfo(activity);
    }

}
