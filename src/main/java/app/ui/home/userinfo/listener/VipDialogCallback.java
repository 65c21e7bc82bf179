/*
 * Button callbacks for the logout dialog. The left button logs out and resets the profile and
 * anti-addiction state. The right button only closes the dialog. Each button logs its own dialog
 * click code.
 */
package app.ui.home.userinfo.listener;

import android.app.Dialog;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.business.AntiAddictionManager;
import app.text.AppUtils;
import app.business.UserSession;
import f.j.a.dialog.BaseDialog.OnButtonClickListener;

/**
 * 退出登录弹框的按钮回调
 */
public class VipDialogCallback implements OnButtonClickListener {

    public final BaseUserInfoFragment fragment;

    public VipDialogCallback(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
        // Logout runs first, so the resets and the refresh that follow work against a logged-out
        // session.
        UserSession.getInstance().logout(1);

        fragment.resetDefaultViews();
        fragment.userExpInfo = null;
        // Cleared so that ConfigSuccessListener treats the user as non-VIP until new VIP info
        // arrives.
        fragment.vipLoaded = false;
        AntiAddictionManager.getInstance().resetLimitTime();
        AntiAddictionManager.getInstance().limitNotified = false;
        fragment.refreshUserInfo();

        AppUtils.sendDialogClickLog(33251);
    }

    @Override
    public void onRightClick(Dialog dialog) {
        dialog.dismiss();
        AppUtils.sendDialogClickLog(33252);
    }
}
