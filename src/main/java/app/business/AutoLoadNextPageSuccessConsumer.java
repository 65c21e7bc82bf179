/*
 * Appends a fetched page of tracks to the player's playlist and tags them with album data copied
 * from the playable that triggered the load.
 */
package app.business;

import android.text.TextUtils;

import app.home.model.Track;
import app.log.Logger2;
import app.player.base.PlayerManager;
import app.util2.ContextUtils;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.List;
import app.text.AppUtils;

public class AutoLoadNextPageSuccessConsumer implements io.reactivex.functions.Consumer<List<Track>> {
    public final Playable playable;

    public AutoLoadNextPageSuccessConsumer(AutoLoadNextPageHandler handler, Playable playable) {
        this.playable = playable;
    }

    @Override
    public void accept(List<Track> tracks) {
        PlayerManager playerManager = PlayerManager.getInstance(ContextUtils.appContext);
        // Drops the page when nothing is playing or when the first track's album id, compared as a
        // string, differs from the triggering playable's album. TrackListMapper never emits an
        // empty list, so get(0) always finds an element.
        if (playerManager.getCurrentPlayable() == null
                || !TextUtils.equals(playable.getAlbum().getId(), String.valueOf(tracks.get(0).getAlbum_id()))) {
            return;
        }
        Logger2.info("AutoLoadNextPage", "自动加载下一页");
        //自动加入下一页后的音频列表到播放列表
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.setIs_limit_free(playable.getIsLimitFree());
        albumInfo.setPay_type(playable.getPayType());
        albumInfo.setTitle(playable.getAlbum().getTitle());
        albumInfo.setSource_id(playable.getAlbum().getSourceId());
        albumInfo.setCover_path(playable.getAlbum().getAlbumCover());
        albumInfo.setPageSourceInfo(playable.getAlbum().getPageSourceInfo());
        playerManager.appendPlaylist(AppUtils.toPlayables(tracks, albumInfo));
    }
}
