/*
 * Reacts to sign-in results. Only a successful sign-in starts a new points request. The
 * already-signed-in and failed results do nothing.
 */
package app.ui.home.userinfo.listener;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.signin.SignInListener;

public class RefreshCallback implements SignInListener {

    public final BaseUserInfoFragment fragment;

    public RefreshCallback(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSignInSuccess() {
        fragment.integralHelper.requestIntegral();
    }

    @Override
    public void onAlreadySignedIn() {

    }

    @Override
    public void onSignInFailed() {

    }
}
