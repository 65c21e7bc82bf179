/*
 * Counts taps on a second view and, together with CustomQrCodeTapListener, triggers a log upload
 * for the current user. Both listeners share the counters held on the activity.
 */
package app.qrcode;

import android.view.View;

import com.miroria.wearkid.ui.qrcode.CustomQRCodeActivity;

import app.business.UserSession;
import app.util2.LogUtils;

public class CustomQrCodeSecondTapListener implements View.OnClickListener {

    public final CustomQRCodeActivity activity;

    public CustomQrCodeSecondTapListener(CustomQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The counter lives on the activity, so the other listener sees this tap when it checks
        // the same condition.
        activity.secondTapCount++;
        // The order of taps does not matter: five taps on the other view followed by two here fire
        // on the second tap here.
        boolean uploadLog = activity.secondTapCount >= 2 && activity.tapCount >= 5;

        if (uploadLog) {
            // Both counters reset before uploading, so the next upload needs a full new sequence
            // of taps.
            activity.tapCount = 0;
            activity.secondTapCount = 0;
            LogUtils.uploadLog(UserSession.getInstance().getUid());
        }
    }

}
