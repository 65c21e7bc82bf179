/*
 * Keeps PlayerBusiness's last-play record current. Play start, playback completion and any buffer
 * update whose percent is not -38 cache the progress. A playable change saves the track id and
 * album info.
 */
package app.business;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.log.Logger2;
import app.player.base.PlayerListener;
import app.player.base.PlayerManager;

public class PlayerTrackListener implements PlayerListener {
    public final PlayerManager player;

    public PlayerTrackListener(PlayerBusiness owner, PlayerManager pm) {
        this.player = pm;
    }

    @Override
    public boolean onTrackStart() {
        return false;
    }

    @Override
    public void onPlayStart() {
        PlayerBusiness.cacheProgress();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onBufferUpdate(int percent, int progress) {
        if (percent != -38) {
            PlayerBusiness.cacheProgress();
        }
    }

    @Override
    public void onProgressChange(int progress, int all) {

    }

    @Override
    public void onSeekComplete(int progress) {

    }

    @Override
    public void onPlaybackComplete() {
        PlayerBusiness.cacheProgress();
    }

    @Override
    public void onMobileNetChange(boolean isSwitching) {
    }

    @Override
    public boolean onPlayRequest() {
        return false;
    }

    @Override
    public void onPlayableChange(Playable playable, boolean userJump) {
        PlayerExtra playerExtra = this.player.getPlayerExtra();
        // Without an extra there is no album data to save, so nothing is written.
        if (playerExtra == null) {
            Logger2.info("PlayerBusiness", "onTrackChanged 当前播放为null");
            return;
        }
        // For albums flagged usePlayAlbum, fresh AlbumInfo is built from the playable, tagged
        // english_listening, saved, and stored as the default player's extra; other playables
        // reuse the data of the extra already held.
        if (playable.getAlbum() != null && playable.getAlbum().usePlayAlbum()) {
            AlbumInfo data = playable.toAlbumInfo();
            data.setPageSourceInfo("english_listening");
            PlayerBusiness.saveLastPlay(playable, data);
            PlayerManager.getDefault().savePlayerExtra(new PlayerExtra(data, "", (byte) 1));
        } else {
            PlayerBusiness.saveLastPlay(playable, (AlbumInfo) playerExtra.data);
        }
    }
}
