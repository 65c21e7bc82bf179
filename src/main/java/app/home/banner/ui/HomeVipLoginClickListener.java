/*
 * Handles throttled clicks on the home VIP area. Each click sends an event. event_type 2 then
 * opens QrCodeActivity with event_value and qr_text, and any other type opens the login page. The
 * owner argument is not stored; only vipData and context are kept.
 */
package app.home.banner.ui;

import android.content.Context;
import android.view.View;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;

import page.track.PageTracker;

/**
 * 首页会员区域点击监听：二维码或登录
 */
public class HomeVipLoginClickListener extends ThrottledClickListener {
    public final Configure.DataDTO.DataHomeVipDTO vipData;
    public final Context context;

    public HomeVipLoginClickListener(BannerBorderBinder owner, Configure.DataDTO.DataHomeVipDTO vipBannerData,
                                      Context context) {
        this.vipData = vipBannerData;
        this.context = context;
    }

    @Override
    public void onThrottledClick(View v) {
        // 点击埋点
        AppUtils.sendRequestType4(56666);
        if (vipData.event_type == 2) {
            QrCodeActivity.launch(context, vipData.event_value, vipData.qr_text, "home_vip");
        } else {
            // The page tracker records the homepage-to-login join before the login page starts
            // with home_vip as its order-track location.
            PageTracker.getInstance().joinPage("homepage", "login");
            LoginActivity.startLoginPage(context, new OrderTrackPageLocation("home_vip"));
        }
    }
}
