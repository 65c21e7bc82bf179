/*
 * Buttons for the daily first-free-play notice. Left logs a cancel and closes the clicked dialog.
 * Right starts the quiz through onDeductAccepted, then dismisses the activity's tipDialog rather
 * than the dialog passed in.
 */
package app.taldaro;

import android.app.Dialog;

import com.miroria.wearkid.taldaro.BaseSuperActivity;

import app.log.Logger2;
import f.j.a.dialog.BaseDialog;

public class FreeQuizDialogListener implements BaseDialog.OnButtonClickListener {
    public final BaseSuperActivity activity;

    public FreeQuizDialogListener(BaseSuperActivity superActivity) {
        activity = superActivity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        Logger2.warn(activity.tag, "免费提示框，点击了取消");
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        activity.onDeductAccepted();
        activity.tipDialog.dismiss();
    }
}
