/*
 * Releases and detaches the owner's player and sets the owner's tracking fields back to their
 * starting values. Last, it drops every pending callback and message on the main handler,
 * including tasks queued by runOnPlaybackThread.
 */
package app.media.exoplayer;

import com.google.android.exoplayer2.Player;

public class ReleaseTask implements Runnable {
    public final ExoMediaPlayerBase owner;

    public ReleaseTask(ExoMediaPlayerBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.player != null) {
            owner.player.release();
            owner.player.removeListener(owner.eventListener);
            owner.player = null;
        }
        // mediaSource is left as it is, so a later PrepareSourceTask would use it again.
        owner.url = null;
        owner.preparePending = false;
        owner.playbackState = Player.STATE_IDLE;
        owner.playWhenReady = false;
        owner.playbackParameters = null;
        owner.mainHandler.removeCallbacksAndMessages(null);
    }
}
