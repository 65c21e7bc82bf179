/*
 * Handles the "follow_weixin" task by opening QrCodeActivity with the task's WeChat QR URL and
 * task title. The page opens only when the extra exists and the URL is non-empty.
 */
package app.daily.handler;

import android.text.TextUtils;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;

import app.text.AppUtils;
import family.clockin.DailyTask;

public class FollowWeixinTaskHandler extends TaskHandler {
    public FollowWeixinTaskHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void release() {

    }

    @Override
    public String getKey() {
        return "follow_weixin";
    }

    @Override
    public void handle(DailyTask data) {
        if (data.getExtra() != null && !TextUtils.isEmpty(data.getExtra().getWechat_qr_url()))
            QrCodeActivity.launch(activity, data.getExtra().getWechat_qr_url(), data.getTask_title(), "");
        // This is sent even when no QR page was opened.
        AppUtils.sendRequestType4(33241);
    }
}
