/*
 * Requests a track and passes a PlaybackListener to receive its callbacks.
 */
package app.player.listener;

import com.jaltalor.platform.player.audio.entity.Playable;

public interface TrackRequester {
    void requestTrack(Playable track, PlaybackListener callback);
}
