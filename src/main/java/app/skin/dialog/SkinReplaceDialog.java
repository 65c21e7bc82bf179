/*
 * Confirmation dialog built on NoteExchangeDialog that asks whether to replace the skin. It
 * supplies cancel and confirm labels from string resources and a message formatted with the skin's
 * name.
 */
package app.skin.dialog;

import android.content.Context;

import com.miroria.wearkid.pro.R;

import java.text.MessageFormat;

import f.j.a.dialog.NoteExchangeDialog;

public class SkinReplaceDialog extends NoteExchangeDialog {
    public final String skinName;

    public SkinReplaceDialog(Context context, String skinName) {
        super(context);
        this.skinName = skinName;
    }

    @Override
    public String getLeftButtonText() {
        return getContext().getString(R.string.dialog_text_cancel);
    }

    @Override
    public String getRightButtonText() {
        return getContext().getString(R.string.dialog_text_sure);
    }

    @Override
    public void updateMessage() {
        // MessageFormat puts skinName into {0} of the resource text, and it treats single quotes
        // in that text as quoting.
        tipView.setText(MessageFormat.format(getContext().getString(R.string.dialog_replace_skin_title), skinName));
    }
}
