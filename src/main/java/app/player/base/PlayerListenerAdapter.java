/*
 * Gives every PlayerListener callback an empty body, so a subclass overrides only the events it
 * needs. The two boolean callbacks, onPlayRequest and onTrackStart, answer false.
 */
package app.player.base;

import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * PlayerListenerAdapter
 * Adapter
 */
public abstract class PlayerListenerAdapter implements PlayerListener {
    @Override
    public void onSeekComplete(int position) {

    }

    @Override
    public void onPlaybackComplete() {

    }

    @Override
    public void onMobileNetChange(boolean isInMobileNet) {

    }

    @Override
    public void onProgressChange(int progress, int duration) {

    }

    @Override
    public boolean onPlayRequest() {
        // PlayerManager's dispatcher ignores what these boolean callbacks return, so the false
        // here only matters to callers that read it directly.
        return false;
    }

    @Override
    public boolean onTrackStart() {
        return false;
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onPlayableChange(Playable playable, boolean isMobileNet) {

    }

    @Override
    public void onBufferUpdate(int percent, int bufferLengthMs) {

    }
}
