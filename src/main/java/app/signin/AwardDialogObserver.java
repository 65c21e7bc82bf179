package app.signin;

import d.o.q;

/**
 * 计时结束后关闭奖品弹窗
 */
public class AwardDialogObserver implements q {

    private final SignInHelper helper;

    public AwardDialogObserver(SignInHelper helper) {
        this.helper = helper;
    }

    /**
     * Runs on each vipStatus post; the value is ignored, and a null awardDialog is skipped.
     */
    @Override
    public void d(Object o) {
        if (helper.awardDialog != null) {
            // 关闭奖品弹窗
            helper.awardDialog.dismiss();
        }
    }
}
