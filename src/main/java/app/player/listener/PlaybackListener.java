/*
 * Callbacks for a track change, finished preparation and buffering percent.
 */
package app.player.listener;

import com.jaltalor.platform.player.audio.entity.Playable;

public interface PlaybackListener {
    void onTrackChanged(Playable playable);

    void onPrepared();

    void onBuffering(int percent);
}
