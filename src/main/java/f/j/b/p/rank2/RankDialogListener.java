/*
 * Handles the two buttons of a dialog on an entrance activity: the left one logs a warning under
 * the activity's tag and closes the dialog, while the right one starts answering.
 */
package f.j.b.p.rank2;

import android.app.Dialog;

import com.miroria.wearkid.ui.learn.BaseEntranceActivity;

import f.j.a.dialog.BaseDialog;
import app.log.Logger2;

public class RankDialogListener implements BaseDialog.OnButtonClickListener {
    public final BaseEntranceActivity activity;

    public RankDialogListener(BaseEntranceActivity activity) {
        this.activity = activity;
    }

    @Override public void onLeftClick(Dialog dialog) {
        Logger2.warn(activity.tag, "免费提示框，点击了取消");
        dialog.dismiss();
    }

    @Override public void onRightClick(Dialog dialog) {
        activity.startAnswer();
        // This closes the activity's freeDialog field, not the dialog handed to this callback.
        activity.freeDialog.dismiss();
    }
}
