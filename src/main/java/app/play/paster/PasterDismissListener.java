/*
 * On dialog dismissal, dismisses the helper's paster dialog through DialogUtils and stops its
 * audio player, so audio ends however the popup closes.
 */
package app.play.paster;

import android.content.DialogInterface;

import com.miroria.wearkid.ui.play.helper.PasterHelper;

import app.barrage.widget.DialogUtils;

public class PasterDismissListener implements DialogInterface.OnDismissListener {
    public final PasterHelper helper;

    public PasterDismissListener(PasterHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogUtils.dismiss(helper.pasterDialog);
        helper.audioPlayer.stop();
    }
}
