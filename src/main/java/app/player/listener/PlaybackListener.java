package app.player.listener;

import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * Callbacks for one track request: continue with the track, the request has started, or it was
 * interrupted with an error code.
 */
public interface PlaybackListener {
    void onContinue(Playable playable);

    void onPrepared();

    void onInterrupt(int code);
}
