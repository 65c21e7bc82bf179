/*
 * Keeps a single-track list adapter's playing highlight in step with the global player by reacting
 * to player listener callbacks. Each callback finds the adapter row whose track id equals the
 * current playable's id and, if there is one, makes it the playing position. Load start and
 * playable changes pass true as the second argument; the other events pass false through
 * refreshHighlight.
 */
package app.history.chapter.viewmodel;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.baseuicomponent.list.PlaySingleTrackAdapter;

import app.home.model.PlaybackRecord;
import app.util2.JsonUtils;
import app.player.base.AcceptingPlayerListenerAdapter;
import app.player.base.PlayerManager;

public class PlayingTrackHelper extends AcceptingPlayerListenerAdapter {

    public final PlaySingleTrackAdapter<PlaybackRecord, BaseViewHolder> adapter;

    public PlayingTrackHelper(PlaySingleTrackAdapter<PlaybackRecord, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    public long getPlayingTrackId() {
        Playable playable = PlayerManager.getDefault().getCurrentPlayable();
        // The playable's string id is parsed to a long; with no current playable the id is 0.
        return playable == null ? 0 : JsonUtils.parseLong(playable.getId());
    }

    public void refreshHighlight() {
        int position = adapter.findPositionByTrackId(getPlayingTrackId());
        // A negative position means the track is not in this list, and the adapter is left as it
        // was.
        if (position >= 0) {
            adapter.setPlayingPosition(position, false);
        }
    }

    @Override
    public void onLoadStart() {
        int position = adapter.findPositionByTrackId(getPlayingTrackId());
        if (position >= 0) {
            adapter.setPlayingPosition(position, true);
        }
    }

    @Override
    public void onPlayStart() {
        refreshHighlight();
    }

    @Override
    public void onPlaybackComplete() {
        refreshHighlight();
    }

    @Override
    public void onPlayableChange(Playable playable, boolean isPlaying) {
        int position = adapter.findPositionByTrackId(getPlayingTrackId());
        if (position >= 0) {
            adapter.setPlayingPosition(position, true);
        }
    }

    @Override
    public void onBufferUpdate(int percent, int lastBufferPosition) {
        refreshHighlight();
    }

    @Override
    public boolean onPlayRequest() {
        refreshHighlight();
        return true;
    }

}
