/*
 * Handles throttled clicks on the home VIP status area. It sends an event chosen by member_status,
 * then opens the QR code page when event_type is 2 and the open-VIP page otherwise.
 */
package app.home.banner.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

/**
 * 会员状态点击监听
 */
public class HomeVipStatusClickListener extends ThrottledClickListener {
    public final Configure.DataDTO.DataHomeVipDTO vipData;
    public final Context context;

    public HomeVipStatusClickListener(BannerBorderBinder owner, Configure.DataDTO.DataHomeVipDTO vipBannerData,
                                      Context context) {
        this.vipData = vipBannerData;
        this.context = context;
    }

    @Override
    public void onThrottledClick(View v) {
        // 按会员状态埋点
        if (vipData.member_status == 2) {
            AppUtils.sendRequestType4(56664);
        } else if (vipData.member_status == 1) {
            AppUtils.sendRequestType4(56665);
        }
        // The open-VIP branch casts context to Activity, so this listener must be given an
        // Activity context or that branch throws ClassCastException.
        if (vipData.event_type == 2) {
            QrCodeActivity.launch(context, vipData.event_value, vipData.qr_text, "home_vip");
        } else {
            // 跳转开通会员页
            BaseOpenVipActivity.start((Activity) context, false, new OrderTrackPageLocation("home_vip"));
        }
    }
}
