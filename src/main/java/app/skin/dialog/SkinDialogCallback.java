/*
 * Button listener for a skin confirmation dialog. The left button only dismisses the dialog. The
 * right button dismisses it and then asks the fragment to switch to the captured skin by name, id
 * and list position.
 */
package app.skin.dialog;

import android.app.Dialog;

import com.miroria.wearkid.ui.skin.SkinSelectFragment;

import app.barrage.widget.DialogUtils;
import f.j.a.dialog.BaseDialog;

/**
 * 皮肤按钮回调
 **/

public class SkinDialogCallback implements BaseDialog.OnButtonClickListener {

    public final SkinSelectFragment fragment;
    public final String skinName;
    public final long skinId;
    public final int position;

    public SkinDialogCallback(SkinSelectFragment f, String n, long i, int p) {
        fragment = f;
        skinName = n;
        skinId = i;
        position = p;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        DialogUtils.dismiss(dialog);
    }

    @Override
    public void onRightClick(Dialog dialog) {
        DialogUtils.dismiss(dialog);

        SkinSelectFragment.replaceSkin(fragment, skinName, skinId, position, false);
    }
}
