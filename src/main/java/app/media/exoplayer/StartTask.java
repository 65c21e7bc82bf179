/*
 * Starts or resumes playback by setting playWhenReady on the owner's player, and does nothing when
 * there is no player. A player in the ended state is first sent to position 0 through
 * owner.seekTo.
 */
package app.media.exoplayer;

import com.google.android.exoplayer2.Player;

public class StartTask implements Runnable {
    public final ExoMediaPlayerBase owner;

    public StartTask(ExoMediaPlayerBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.player == null) {
            return;
        }
        // ended
        if (owner.player.getPlaybackState() == Player.STATE_ENDED) {
            owner.seekTo(0);
        }
        // The event listener then sees the flag change and records it; while the player is READY,
        // this also sends BUFFERING_END again.
        owner.player.setPlayWhenReady(true);
    }
}
