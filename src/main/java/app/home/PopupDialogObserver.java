/*
 * Shows an UpgradeDialog when a successful VersionInfo result arrives, after calling
 * DialogUtils.dismissAll, and registers the dialog with DialogUtils. Its dismiss listener,
 * DialogDismissHandler, then triggers the screen pop load, so the upgrade prompt comes before the
 * screen pop.
 */
package app.home;

import android.app.Dialog;

import app.home.model.VersionInfo;
import app.barrage.widget.DialogUtils;
import app.upgrade.UpgradeDialog;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.BaseHomeActivity;

public class PopupDialogObserver implements androidx.lifecycle.Observer {

    public final BaseHomeActivity activity;

    public PopupDialogObserver(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource<VersionInfo> res = (Resource<VersionInfo>) o;
        if (res.status != Resource.Status.SUCCESS || res.data == null) {
            return;
        }
        DialogUtils.dismissAll();
        Dialog dialog;
        // When the activity is invalid no dialog is created, so no dismiss listener is set and
        // loadScreenPop is not reached from here.
        if (DialogUtils.isActivityInvalid(activity)) {
            dialog = null;
        } else {
            UpgradeDialog upgradeDialog = new UpgradeDialog(activity, res.data);
            upgradeDialog.show();
            DialogUtils.register(upgradeDialog);
            dialog = upgradeDialog;
        }
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogDismissHandler(this));
        }
    }
}
