/*
 * Confirms or cancels leaving the room. The left button submits the answers collected so far with
 * silent set to true and closes the dialog and the activity. The right button only closes the
 * dialog.
 */
package pelvirex.lesson;

import android.app.Dialog;

import com.miroria.wearkid.ui.learn.safe.PelviRexRoomActivity;

import f.j.a.dialog.BaseDialog;

public class ExitDialogListener implements BaseDialog.OnButtonClickListener {

    public final PelviRexRoomActivity activity;

    public ExitDialogListener(PelviRexRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        ((RoomViewModel) PelviRexRoomActivity.getViewModel(activity)).submitAnswers(activity.answeredIds, activity.roundData.getUuid(), activity.lessonId, true);
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        dialog.dismiss();
    }
}
