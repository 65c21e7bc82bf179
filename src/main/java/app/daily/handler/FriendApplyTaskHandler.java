/*
 * Handles the "friend_apply" task by starting FriendActivity from the bound activity and then
 * calling AppUtils.sendRequestType4 with its code; with no state held, release is empty.
 */
package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.ui.friend.FriendActivity;

import app.text.AppUtils;
import family.clockin.DailyTask;

public class FriendApplyTaskHandler extends TaskHandler {
    public FriendApplyTaskHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void release() {

    }

    @Override
    public String getKey() {
        return "friend_apply";
    }

    @Override
    public void handle(DailyTask data) {
        FriendActivity.start(activity);
        AppUtils.sendRequestType4(44673);
    }
}
