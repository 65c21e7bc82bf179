/*
 * Throttled click handler that reports code 60060 through sendRequestType4, then opens the
 * limited-free album QR code screen.
 */
package f.j.b.p.welfare;

import android.view.View;

import com.miroria.wearkid.ui.qrcode.limit.BaseLimitFreeAlbumQrCodeActivity;
import com.miroria.wearkid.ui.welfare.WelfareActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class WelfareQrCodeClickListener extends ThrottledClickListener {
    public final WelfareActivity activity;

    public WelfareQrCodeClickListener(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override public void onThrottledClick(View v) {
        AppUtils.sendRequestType4(60060);
        BaseLimitFreeAlbumQrCodeActivity.launchFrom(activity);
    }
}
