/*
 * Handles the two buttons of the personalised recommendation dialog: the left one only dismisses
 * it, and the right one turns the feature off.
 */
package app.setting;

import android.app.Dialog;

import com.miroria.wearkid.ui.setting.MoreSettingActivity;

import app.text.AppUtils;
import f.j.a.dialog.BaseDialog;
import app.ui.binding.SettingsBaseBinding;
import app.util2.SpUtils;

public class RecommendDialogListener implements BaseDialog.OnButtonClickListener {

    public final MoreSettingActivity activity;

    public RecommendDialogListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        ((SettingsBaseBinding) activity.binding).useSwitch.setChecked(false);
        // The switch is unchecked before this; then the event is reported, false is stored under
        // personalise_recommend with an asynchronous apply, and a broadcast announces the change
        // before the dialog closes.
        AppUtils.reportEvent(55588);
        SpUtils.getDefault().mPrefs.edit().putBoolean("personalise_recommend", false).apply();
        MoreSettingActivity.sendPersonaliseBroadcast(activity);
        dialog.dismiss();
    }

}
