/*
 * Opens the sign-in dialog from a throttled click. A code is sent first, before any guard, chosen
 * by login state: 18862 when logged in, 56793 otherwise. The network and login guards may then end
 * the click before signInHelper shows the dialog.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.text.AppUtils;
import app.business.UserSession;
import app.util2.ThrottledClickListener;

public class SignInClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;

    public SignInClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        int actionCode = UserSession.getInstance().isLogin() ? 18862 : 56793;
        AppUtils.sendRequestType4(actionCode);
        if (fragment.handleNetworkDisconnect()) {
            return;
        }

        if (BaseUserInfoFragment.checkLogin(fragment, "sigin_in")) {
            return;
        }

        fragment.signInHelper.showSignInDialog();
    }
}
