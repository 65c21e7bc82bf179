/*
 * Keeps the history list in step with the player. Load start sets the adapter's playing flag,
 * while playback completion and buffer updates clear it, each followed by a full redraw. When the
 * playable changes, the album in the cached player extra becomes the current album and its row is
 * moved to the top.
 */
package app.history.ui;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.history.HistoryActivity;
import com.miroria.wearkid.ui.history.adapter.HistoryAdapter;

import app.player.base.PlayerListenerAdapter;
import app.player.base.PlayerManager;
import app.voicesearch.model.SearchItem;

public class HistoryPlayerListener extends PlayerListenerAdapter {

    public final HistoryActivity activity;

    public HistoryPlayerListener(final HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackComplete() {
        HistoryAdapter adapter = (HistoryAdapter) activity.bindings.adapter;
        adapter.playing = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadStart() {
        HistoryAdapter adapter = (HistoryAdapter) activity.bindings.adapter;
        adapter.playing = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayableChange(final Playable playable, final boolean fromUser) {
        // Nothing changes when the player has no cached extra or the extra carries no album.
        final PlayerExtra cachedPlayerExtra = PlayerManager.getInstance(activity).readCachedPlayerExtra();
        if (cachedPlayerExtra == null) {
            return;
        }
        final AlbumInfo playingAlbum = (AlbumInfo) cachedPlayerExtra.data;
        if (playingAlbum == null) {
            return;
        }
        final int position = ((HistoryAdapter) activity.bindings.adapter).findPositionByAlbumId(playingAlbum.getAlbum_id());
        ((HistoryAdapter) activity.bindings.adapter).setCurrentAlbumId(playingAlbum.getAlbum_id());
        // A position of -1 means the album is not listed, and 0 means it is already first. Both
        // skip the move but keep the current album id set just above.
        if (position <= 0) {
            return;
        }
        SearchItem item = (SearchItem) activity.bindings.adapter.getData().get(position);
        // Example: the row at position 3 is removed and reinserted at 0, so rows 0 to 2 shift to 1
        // to 3.
        activity.bindings.adapter.getData().remove(position);
        ((HistoryAdapter) activity.bindings.adapter).getData().add(0, item);
        ((HistoryAdapter) activity.bindings.adapter).setCurrentAlbumId(playingAlbum.getAlbum_id());
        activity.bindings.adapter.notifyDataSetChanged();
    }

    @Override
    public void onBufferUpdate(final int bufferPercent, final int bufferDuration) {
        HistoryAdapter adapter = (HistoryAdapter) activity.bindings.adapter;
        adapter.playing = false;
        adapter.notifyDataSetChanged();
    }
}
