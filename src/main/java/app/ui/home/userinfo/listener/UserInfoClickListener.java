/*
 * Click handler that opens the user info screen after sending request type 64 ids. While the view
 * model is still loading user info, it first sends 13966 if VIP data has loaded, otherwise 13945.
 * It then sends an id chosen by login state.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.info.user.UserInfoActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.util2.ThrottledClickListener;

public class UserInfoClickListener extends ThrottledClickListener {

    public final BaseUserInfoFragment fragment;

    public UserInfoClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        if (fragment.handleNetworkDisconnect()) {
            return;
        }
        // This check never blocks the screen from opening; it only adds one extra request.
        if (((UserInfoViewModel) fragment.viewModel).isUserInfoLoading()) {
            if (fragment.vipLoaded) {
                AppUtils.sendRequestType64(13966);
            } else {
                AppUtils.sendRequestType64(13945);
            }
        }
        // Example: a signed-in user sends 18875, a guest sends 18876.
        int eventId = UserSession.getInstance().isLogin() ?
                18875 : 18876;
        AppUtils.sendRequestType64(eventId);
        UserInfoActivity.start(fragment.getContext());
    }
}
