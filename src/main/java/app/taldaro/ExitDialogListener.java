package app.taldaro;

import android.app.Dialog;

import com.miroria.wearkid.taldaro.BaseSuperActivity;

import f.j.a.dialog.BaseDialog;

public class ExitDialogListener implements BaseDialog.OnButtonClickListener {

    public final BaseSuperActivity activity;

    public ExitDialogListener(BaseSuperActivity superActivity) {
        activity = superActivity;
    }

    /**
     * Left confirms the exit: the dialog closes before exitTaldaRo runs. Right only closes
     * the dialog.
     */
    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
        activity.onBackConfirmed();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        dialog.dismiss();
    }
}
