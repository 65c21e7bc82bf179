/*
 * Confirmation dialog built on NoteExchangeDialog. It fills in the delete-friend title, labels the
 * left button with the confirm text and the right button with the cancel text.
 */
package app.friend;

import android.content.Context;

import com.miroria.wearkid.pro.R;

import f.j.a.dialog.NoteExchangeDialog;

public class DeleteFriendDialog extends NoteExchangeDialog {

    public DeleteFriendDialog(Context context) {
        super(context);
    }

    @Override
    public void updateMessage() {
        tipView.setText(getContext().getString(R.string.dialog_delete_friend_title));
    }

    @Override
    public String getLeftButtonText() {
        return getContext().getString(R.string.dialog_text_sure);
    }

    @Override
    public String getRightButtonText() {
        return getContext().getString(R.string.dialog_text_cancel);
    }
}
