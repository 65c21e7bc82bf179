package app.signin;

import android.content.DialogInterface;

import app.barrage.widget.DialogUtils;
import app.utils.CommonUtils;

public class SignInDialogDismissListener implements DialogInterface.OnDismissListener {

    private final SignInHelper helper;

    public SignInDialogDismissListener(SignInHelper helper) {
        this.helper = helper;
    }

    /**
     * Reads subscription at dismiss time, so it acts on whichever award timer is current then.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        CommonUtils.disposeQuietly(((SignInViewModel) helper.viewModel).subscription);
        // This listener replaced the one DialogUtils.register set, so it leaves the registry here.
        DialogUtils.dialogs.remove(dialog.hashCode());
    }
}
