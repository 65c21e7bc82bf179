/*
 * Handles the sign-in daily task. The constructor builds a sign-in helper and an integral helper,
 * starts their observation and attaches listeners that call back into this task. handle opens the
 * sign-in dialog, and release clears both helpers' view models.
 */
package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;

import app.text.AppUtils;
import app.integral.IntegralHelper;
import app.signin.SignInHelper;
import family.clockin.DailyTask;

public class SignInTask extends TaskHandler {
    public final SignInHelper signInPresenter;
    public final IntegralHelper rewardPresenter;

    public SignInTask(BaseActivity activity) {
        super(activity);
        signInPresenter = new SignInHelper(activity);
        rewardPresenter = new IntegralHelper(activity);

        signInPresenter.observeViewModel();
        rewardPresenter.observe();

        // SignInTaskListener reads this task's listener and rewardPresenter later, so both helpers
        // must exist before it is attached.
        signInPresenter.listener = new SignInTaskListener(this);
        rewardPresenter.listenerSlot = new RewardToastListener(this);
    }

    @Override
    public void release() {
        // release must run when the task is dropped so both helpers' view models end their work.
        signInPresenter.viewModel.onCleared();
        rewardPresenter.viewModel.onCleared();
    }

    @Override
    public void handle(DailyTask task) {
        signInPresenter.showSignInDialog();
        AppUtils.sendRequestType2(33234);
    }

    @Override
    public String getKey() {
        return "sign_in";
    }
}
