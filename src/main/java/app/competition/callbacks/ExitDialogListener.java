/*
 * Handles the two buttons of an exit dialog. The left button dismisses the dialog and then ends
 * the competition on the held activity. The right button only dismisses it.
 */
package app.competition.callbacks;

import android.app.Dialog;

import f.j.a.dialog.BaseDialog;

import com.miroria.wearkid.competition.ui.BaseCompetitionActivity;

public class ExitDialogListener implements BaseDialog.OnButtonClickListener
{
    public final BaseCompetitionActivity activity;

    public ExitDialogListener(BaseCompetitionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog)
    {
        dialog.dismiss();
        activity.finishCompetition();
    }

    @Override
    public void onRightClick(Dialog dialog)
    {
        dialog.dismiss();
    }
}
