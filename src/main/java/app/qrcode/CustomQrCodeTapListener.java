/*
 * Counts taps on the first view of the hidden log-upload gesture. It uses the same activity
 * counters and threshold as CustomQrCodeSecondTapListener, so either listener can complete the
 * gesture.
 */
package app.qrcode;

import android.view.View;

import com.miroria.wearkid.ui.qrcode.CustomQRCodeActivity;

import app.business.UserSession;
import app.util2.LogUtils;

public class CustomQrCodeTapListener implements View.OnClickListener {

    public final CustomQRCodeActivity activity;

    public CustomQrCodeTapListener(CustomQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap raises the shared count. The upload fires when this reaches five and the second
        // view has had at least two taps.
        activity.tapCount++;
        boolean uploadLog = activity.secondTapCount >= 2 && activity.tapCount >= 5;

        if (uploadLog) {
            // Resetting both counters means that further taps start counting from zero again.
            activity.tapCount = 0;
            activity.secondTapCount = 0;
            LogUtils.uploadLog(UserSession.getInstance().getUid());
        }
    }

}
