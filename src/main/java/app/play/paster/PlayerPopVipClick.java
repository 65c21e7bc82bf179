/*
 * Throttled click handler for opening membership. After a click trace, it shows a configured QR
 * code if asked to; otherwise it opens the open-VIP page when logged in, or the login page when
 * not.
 */
package app.play.paster;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackAlbum;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.util2.ThrottledClickListener;

/**
 * PlayerPopVipClick
 * 播放页弹窗开会员的点击：按配置显示二维码，已登录时打开开通会员页，否则打开登录页
 */
public final class PlayerPopVipClick extends ThrottledClickListener {
    public final PlayActivityHolder holder;
    public final Configure.DataDTO.DataPlayVipDTO vipData;
    public final AlbumInfo album;

    public PlayerPopVipClick(PlayActivityHolder holder, Configure.DataDTO.DataPlayVipDTO vipData, AlbumInfo album) {
        this.holder = holder;
        this.vipData = vipData;
        this.album = album;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.traceClickByRidWithoutAlbumAndOperationRid(56701);
        // qr code
        if (this.vipData.showQRCode()) {
            QrCodeActivity.launch(holder.activity, this.vipData.member_event_value, this.vipData.member_qr_text, "player_pop");
            return;
        }
        // Both branches build the same OrderTrackAlbum with source "player_pop", so the login page
        // also gets the album context.
        if (UserSession.getInstance().isLogin()) {
            BaseOpenVipActivity.start(holder.activity, false, OrderTrackAlbum.obtain("player_pop", String.valueOf(this.album.getAlbum_id()), this.album.getSource_id()));
        } else {
            LoginActivity.startLoginPage(holder.activity, OrderTrackAlbum.obtain("player_pop", String.valueOf(this.album.getAlbum_id()), this.album.getSource_id()));
        }
    }
}
