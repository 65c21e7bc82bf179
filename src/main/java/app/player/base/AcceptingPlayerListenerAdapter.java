/*
 * Gives every PlayerListener callback shown here an empty body so subclasses override only the
 * events they need, while the two boolean hooks, onPlayRequest and onTrackStart, return true
 * unless overridden.
 */
package app.player.base;

import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * @class AcceptingPlayerListenerAdapter
 * @description 播放器监听适配器
 */
public abstract class AcceptingPlayerListenerAdapter implements PlayerListener {

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onSeekComplete(int position) {

    }

    @Override
    public void onProgressChange(int position, int duration) {

    }

    @Override
    public void onPlaybackComplete() {

    }

    @Override
    public void onPlayableChange(Playable playable, boolean autoPlay) {

    }

    @Override
    public void onMobileNetChange(boolean isMobileNet) {

    }

    /**
     * The adapter never returns false from either boolean hook, so a subclass needing another
     * answer must override it.
     */
    @Override
    public boolean onPlayRequest() {
        return true;
    }

    @Override
    public boolean onTrackStart() {
        return true;
    }

    @Override
    public void onBufferUpdate(int percent, int playbackPosition) {

    }
}
