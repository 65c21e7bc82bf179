/*
 * Opens the friend screen from a throttled click once the network and login guards pass. If the
 * fragment flags a pending friend apply, it first saves the "friend_apply" red point, then sends
 * code 44716.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.friend.FriendActivity;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class FriendClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;

    public FriendClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        if (fragment.handleNetworkDisconnect()) {
            return;
        }
        if (BaseUserInfoFragment.checkLogin(fragment, "friend")) {
            return;
        }
        // Boolean.TRUE.equals treats a null friendApply as false, so nothing is saved until the
        // flag is set.
        if (Boolean.TRUE.equals(fragment.friendApply)) {
            ((UserInfoViewModel) fragment.viewModel).featureTipManager.saveRedPoint("friend_apply");
        }
        AppUtils.sendRequestType4(44716);
        FriendActivity.start(fragment.getActivity());
    }
}
