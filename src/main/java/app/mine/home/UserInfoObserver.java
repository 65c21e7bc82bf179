/*
 * Shows the user's name in the home page header whenever the stored UserInfo changes, and shortens
 * long names.
 */
package app.mine.home;

import android.text.TextUtils;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;

import app.ui.binding.UserCenterBinding;
import app.log.Logger2;

import java.text.MessageFormat;
import androidx.lifecycle.Observer;

public class UserInfoObserver implements Observer {

    public final MineHomePageActivity activity;

    public UserInfoObserver(MineHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        UserInfo userInfo = (UserInfo) object;
        // Logs every emission, including null, before any checks run.
        Logger2.warn(MineHomePageActivity.getPageTag(activity), "observe userInfo", userInfo);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userName)) {
            // Names longer than six characters keep the first six plus an ellipsis, so
            // "Alexandria" becomes "Alexan...". A null or empty name leaves the text unchanged.
            if (userInfo.userName.length() > 6) {
                ((UserCenterBinding) activity.binding).countText.setText(MessageFormat.format("{0}...",
                        userInfo.userName.substring(0, 6)));
            } else {
                ((UserCenterBinding) activity.binding).countText.setText(userInfo.userName);
            }
        }
    }
}
