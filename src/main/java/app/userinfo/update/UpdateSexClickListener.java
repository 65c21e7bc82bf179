/*
 * Throttled click handler on the user info screen. It records a tracking event, starts
 * UserUpdateSexActivity, and then calls UserInfoActivity.observeUserInfo on the same activity.
 */
package app.userinfo.update;

import android.view.View;

import com.miroria.wearkid.ui.info.user.UserInfoActivity;
import com.miroria.wearkid.ui.info.user.UserUpdateSexActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class UpdateSexClickListener extends ThrottledClickListener {

    public final UserInfoActivity activity;

    public UpdateSexClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.trackEvent(62528);
        UserUpdateSexActivity.start(activity);
        UserInfoActivity.observeUserInfo(activity);
    }

}
