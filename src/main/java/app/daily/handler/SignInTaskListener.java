/*
 * Reacts to sign-in outcomes for a SignInTask. On success it reports the task's key to the task's
 * listener, if one is set, and then asks the integral helper for a fresh total.
 */
package app.daily.handler;

import app.signin.SignInListener;

public class SignInTaskListener implements SignInListener {
    public final SignInTask task;

    public SignInTaskListener(SignInTask task) {
        this.task = task;
    }

    @Override
    public void onSignInSuccess() {
        TaskListener listener = task.listener;
        if (listener != null) {
            listener.onTaskFinish(task.getKey());
        }
        // The integral request runs whether or not a task listener is set.
        task.rewardPresenter.requestIntegral();
    }

    @Override
    public void onSignInFailed() {
        TaskListener listener = task.listener;
        if (listener != null) {
        }
    }

    @Override
    public void onAlreadySignedIn() {
        // ignore.
    }
}
