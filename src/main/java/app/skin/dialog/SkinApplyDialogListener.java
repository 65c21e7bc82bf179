/*
 * Handles the two buttons of the skin apply dialog; each button reports its own event and
 * dismisses the dialog first.
 */
package app.skin.dialog;

import android.app.Dialog;

import app.barrage.widget.DialogUtils;
import app.text.AppUtils;
import f.j.a.dialog.BaseDialog.OnButtonClickListener;

import com.miroria.wearkid.ui.skin.SkinSelectFragment;

public class SkinApplyDialogListener implements OnButtonClickListener {
    public final SkinSelectFragment skinFragment;

    public final String skinName;
    public final long skinId;
    public final int skinVersion;

    public SkinApplyDialogListener(SkinSelectFragment skinFragment, String skinName, long skinId, int skinVersion) {
        this.skinFragment = skinFragment;
        this.skinName = skinName;
        this.skinId = skinId;
        this.skinVersion = skinVersion;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        AppUtils.reportEvent(46158);
        DialogUtils.dismiss(dialog);
    }

    @Override
    public void onRightClick(Dialog dialog) {
        // Only the right button applies the skin, passing the stored name, id and version with a
        // final true to SkinSelectFragment.replaceSkin; the left button only dismisses.
        AppUtils.reportEvent(46157);
        DialogUtils.dismiss(dialog);

        SkinSelectFragment.replaceSkin(skinFragment, skinName, skinId, skinVersion, true);
    }
}
