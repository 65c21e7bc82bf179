/*
 * LiveData observer that logs each UserInfo emission at warn level. For a non-null value it passes
 * the activity, the object and its getNewAge result to UserInfoActivity.bindUserInfo; a null value
 * is only logged.
 */
package app.userinfo.update;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.ui.info.user.UserInfoActivity;

import app.log.Logger2;

import androidx.lifecycle.Observer;

public class UserInfoObserver implements Observer {

    public final UserInfoActivity activity;

    public UserInfoObserver(UserInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onChanged(Object o) {
        UserInfo userInfo = (UserInfo) o;
        Logger2.logWarn(activity.tag, "observe userInfo", userInfo);
        if (userInfo != null) {
            UserInfoActivity.bindUserInfo(activity, userInfo, userInfo.getNewAge());
        }
    }

}
