/*
 * Gives the sign-in dialog a presenter that holds the shared SignInHelper.
 */
package app.signin;

import app.signin.dialog.SignInDialog;

/**
 * 签到弹窗回调
 */
public class SignInDialogCallback implements SignInDialog.SignInPresenter {
    public final SignInHelper helper;
    public SignInDialogCallback(SignInHelper helper) {
        this.helper = helper;
    }
}
