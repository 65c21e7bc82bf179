/*
 * Throttled click handler that sends a click trace and opens the play VIP dialog for the current
 * album, tagged with the "player_pop" order source.
 */
package app.play.paster;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackAlbum;

import app.barrage.widget.DialogUtils;
import app.text.AppUtils;
import app.util2.ThrottledClickListener;

/**
 * PlayerPopAlbumClick
 * 播放页弹窗的点击：上报埋点并显示会员弹窗
 */
public final class PlayerPopAlbumClick extends ThrottledClickListener {
    public final PlayActivityHolder holder;
    public final AlbumInfo album;
    public final Configure.DataDTO.DataPlayVipDTO vipData;

    public PlayerPopAlbumClick(PlayActivityHolder holder, AlbumInfo album, Configure.DataDTO.DataPlayVipDTO vipData) {
        this.holder = holder;
        this.album = album;
        this.vipData = vipData;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.traceClickByRidWithoutAlbumAndOperationRid(56705);
        // The album id is turned into a string for OrderTrackAlbum; album must be non-null or this
        // throws NullPointerException.
        DialogUtils.showPlayVipDialog(holder.activity, OrderTrackAlbum.obtain("player_pop",
                String.valueOf(album.getAlbum_id()), album.getSource_id()), vipData);
    }
}
