/*
 * Throttled click handler for the bought-album entry. It sends a click trace carrying the VIP
 * status as "true" or "false", marks the order tag, then opens the bought-album page that matches
 * the login state.
 */
package app.play.paster;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.bought.BaseBoughtActivity;
import com.miroria.wearkid.ui.bought.BoughtAlbumActivity;
import com.miroria.wearkid.ui.bought.NotLoginBoughtAlbumActivity;

import app.analytics.PageEvent;
import app.text.AppUtils;
import app.business.UserSession;
import app.util2.ThrottledClickListener;

/**
 * PlayerPopBoughtClick
 * 播放页弹窗专辑的点击：上报会员状态并打开已购专辑页
 */
public final class PlayerPopBoughtClick extends ThrottledClickListener {
    public final PlayActivityHolder holder;
    public final boolean isVip;
    public final AlbumInfo album;

    public PlayerPopBoughtClick(PlayActivityHolder holder, boolean isVip, AlbumInfo album) {
        this.holder = holder;
        this.isVip = isVip;
        this.album = album;
    }

    @Override
    public void onThrottledClick(View v) {
        PageEvent.Builder builder = AppUtils.traceClickBuilder(56703);
        builder.putExtra("userVipStatus", String.valueOf(isVip));
        builder.build().send();
        // A static field, so the "player_pop" value stays for any later reader until something
        // overwrites it; it is set before either activity starts.
        BaseBoughtActivity.lastOrderTag = "player_pop";
        // Both branches pass the same album id, source id and the number 209717; only the activity
        // differs by login state.
        if(UserSession.getInstance().isLogin()) {
            BoughtAlbumActivity.startBoughtAlbum(holder.activity, album.getAlbum_id(), album.getSource_id(), 209717);
        } else {
            NotLoginBoughtAlbumActivity.startNotLoginBoughtAlbum(holder.activity, album.getAlbum_id(), album.getSource_id(), 209717);
        }
    }
}
