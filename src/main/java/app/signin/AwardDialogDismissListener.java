package app.signin;

import android.content.DialogInterface;

import app.barrage.widget.DialogUtils;
import app.utils.CommonUtils;

public class AwardDialogDismissListener implements DialogInterface.OnDismissListener {

    private final SignInHelper helper;

    public AwardDialogDismissListener(SignInHelper helper) {
        this.helper = helper;
    }

    /**
     * Attached only when the award dialog shows; closing it early passes the running timer to CommonUtils.disposeQuietly.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        CommonUtils.disposeQuietly(((SignInViewModel) helper.viewModel).subscription);
        // This listener replaced the one DialogUtils.register set, so it leaves the registry here.
        DialogUtils.dialogs.remove(dialog.hashCode());
    }
}
