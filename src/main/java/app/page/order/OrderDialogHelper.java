/*
 * Builds an OK-only prompt per show call and keeps it in a static field until it is dismissed.
 * isShowing compares that dialog's owner with the asking activity. The OK button starts the VIP
 * page for the given track.
 */
package app.page.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

/**
 * The order prompt a play error asks for: one dialog at a time, whose button opens the VIP order page
 * for the track.
 */
public class OrderDialogHelper {

    private static Dialog dialog;

    public static boolean isShowing(Activity activity) {
        return dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity;
    }

    public static void show(final Activity activity, final OrderTrack track, DialogInterface.OnDismissListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.tip_please_open_vip)
                .setPositiveButton(android.R.string.ok, (d, which) -> BaseOpenVipActivity.start(activity, track))
                .setOnDismissListener(d -> {
                    // Clear the field only if it still holds this dialog, so dismissing an older
                    // dialog after a newer show does not drop the newer one.
                    if (dialog == d) {
                        dialog = null;
                    }
                    if (listener != null) {
                        listener.onDismiss(d);
                    }
                })
                .create();
        // isShowing compares this owner with the asking activity.
        dialog.setOwnerActivity(activity);
        dialog.show();
    }
}
