/*
 * Adapts NoteExchangeDialog for logout: it sets the logout title as the message, labels the left
 * button yes and the right button no.
 */
package app.ui.home.userinfo.listener;

import android.content.Context;

import com.miroria.wearkid.pro.R;

import f.j.a.dialog.NoteExchangeDialog;

public class LogoutDialog extends NoteExchangeDialog {
    public LogoutDialog(Context context) {
        super(context);
    }

    @Override
    public void updateMessage() {
        tipView.setText(R.string.dialog_logout_title);
    }

    @Override
    public String getLeftButtonText() {
        return getContext().getString(R.string.dialog_text_yes);
    }

    @Override
    public String getRightButtonText() {
        return getContext().getString(R.string.dialog_text_no);
    }
}
