/*
 * Buttons for the point-cost dialog, each sending its own code through AppUtils.sendRequestType2
 * before acting. Left closes the clicked dialog and calls onDeductRefused. Right closes the
 * activity's progressDialog and calls onDeductAccepted.
 */
package app.taldaro;

import android.app.Dialog;

import com.miroria.wearkid.taldaro.BaseSuperActivity;

import app.text.AppUtils;
import f.j.a.dialog.BaseDialog;

/**
 * 自定义音符提示框回调.
 */

public class TaldaRoDialogListener implements BaseDialog.OnButtonClickListener {

    public final BaseSuperActivity activity;

    public TaldaRoDialogListener(BaseSuperActivity superActivity) {
        activity = superActivity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        AppUtils.sendRequestType2(18905);
        dialog.dismiss();
        activity.onDeductRefused();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        AppUtils.sendRequestType2(18904);
        activity.progressDialog.dismiss();
        activity.onDeductAccepted();
    }
}
