/*
 * Ties player events to the level screen. A playable change tells the level adapter which album is
 * playing. Every other event handled here, from load start through buffering, track start, play
 * start, completion and play request, calls TaldaRoThemeActivity.reloadData. Both boolean
 * callbacks return false.
 */
package app.taldaro;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.taldaro.TaldaRoThemeActivity;

import app.player.base.PlayerListenerAdapter;

public class TaldaRoPlayerListener extends PlayerListenerAdapter {

    public final TaldaRoThemeActivity activity;

    public TaldaRoPlayerListener(TaldaRoThemeActivity taldaRoThemeActivity) {
        activity = taldaRoThemeActivity;
    }

    @Override
    public void onPlayableChange(Playable playable, boolean isPlaying) {
        activity.levelAdapter.playAlbum(playable);
    }

    @Override
    public void onLoadStart() {
        TaldaRoThemeActivity.reloadData(activity);
    }

    @Override
    public void onBufferUpdate(int thisPlay, int playQueueSize) {
        TaldaRoThemeActivity.reloadData(activity);
    }

    @Override
    public boolean onTrackStart() {
        TaldaRoThemeActivity.reloadData(activity);
        return false;
    }

    @Override
    public void onPlayStart() {
        TaldaRoThemeActivity.reloadData(activity);
    }

    @Override
    public void onPlaybackComplete() {
        TaldaRoThemeActivity.reloadData(activity);
    }

    @Override
    public boolean onPlayRequest() {
        TaldaRoThemeActivity.reloadData(activity);
        return false;
    }
}
