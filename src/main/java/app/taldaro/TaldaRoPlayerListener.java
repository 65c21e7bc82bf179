package app.taldaro;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.taldaro.TaldaRoThemeActivity;

import app.player.base.PlayerListenerAdapter;

/**
 * Every playback event calls refreshUi so the screen follows the player state.
 */
public class TaldaRoPlayerListener extends PlayerListenerAdapter {

    public final TaldaRoThemeActivity activity;

    public TaldaRoPlayerListener(TaldaRoThemeActivity taldaRoThemeActivity) {
        activity = taldaRoThemeActivity;
    }

    /**
     * Only the adapter is told about the new playable; refreshUi is not called here.
     */
    @Override
    public void onPlayableChange(Playable playable, boolean isPlaying) {
        activity.questionAdapter.setPlayable(playable);
    }

    @Override
    public void onLoadStart() {
        TaldaRoThemeActivity.refreshUi(activity);
    }

    @Override
    public void onBufferUpdate(int thisPlay, int playQueueSize) {
        TaldaRoThemeActivity.refreshUi(activity);
    }

    /**
     * Returns false, as onPlayRequest does, after refreshing.
     */
    @Override
    public boolean onTrackStart() {
        TaldaRoThemeActivity.refreshUi(activity);
        return false;
    }

    @Override
    public void onPlayStart() {
        TaldaRoThemeActivity.refreshUi(activity);
    }

    @Override
    public void onPlaybackComplete() {
        TaldaRoThemeActivity.refreshUi(activity);
    }

    @Override
    public boolean onPlayRequest() {
        TaldaRoThemeActivity.refreshUi(activity);
        return false;
    }
}
