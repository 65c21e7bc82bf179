/*
 * Dismisses the award dialog whenever vipStatus emits, which happens when the five-second timer
 * started in SignInHelper.showAward fires.
 */
package app.signin;

import androidx.lifecycle.Observer;

/**
 * 计时结束后关闭奖品弹窗
 */
public class AwardDialogObserver implements Observer {

    private final SignInHelper helper;

    public AwardDialogObserver(SignInHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged(Object o) {
        if (helper.awardDialog != null) {
            // 关闭奖品弹窗
            helper.awardDialog.dismiss();
        }
    }
}
