/*
 * Wraps an outer button listener for the note exchange reward dialog: each click first sends a
 * numbered request when type is 1, then forwards to the outer listener if one is set.
 */
package app.barrage.widget;

import android.app.Dialog;

import app.text.AppUtils;
import f.j.a.dialog.BaseDialog;
import f.j.a.dialog.NoteExchangeRewardDialog;

public class DelegatingDialogListener implements BaseDialog.OnButtonClickListener {

    /**
     * Only the value 1 matters here; DialogUtils passes the reward's subtype as this type.
     */
    public final int type;
    public final BaseDialog.OnButtonClickListener callback;
    public final NoteExchangeRewardDialog dialog;

    public DelegatingDialogListener(int type, BaseDialog.OnButtonClickListener callback, NoteExchangeRewardDialog dialog) {
        this.type = type;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onLeftClick(Dialog clicked) {
        if (type ==1 ){
            AppUtils.sendRequestType2(18917);
        }
        // A null callback still lets the request above go out.
        if (callback != null)
            callback.onLeftClick(dialog);
    }

    @Override
    public void onRightClick(Dialog clicked) {
        if (type ==1 ){
            AppUtils.sendRequestType2(18916);
        }
        if (callback != null)
            callback.onRightClick(dialog);
    }
}
