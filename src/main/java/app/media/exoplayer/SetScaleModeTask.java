/*
 * Seeks the owner's player to the stored position in milliseconds, if a player exists. The int is
 * widened to the long that BasePlayer.seekTo takes.
 */
package app.media.exoplayer;

import com.google.android.exoplayer2.BasePlayer;

public class SetScaleModeTask implements Runnable {
    public final ExoMediaPlayerBase owner;
    public final int positionMs;

    public SetScaleModeTask(ExoMediaPlayerBase owner, int positionMs) {
        this.owner = owner;
        this.positionMs = positionMs;
    }

    @Override
    public void run() {
        // Read once into a local so the null check and the seek use the same instance.
        BasePlayer player = owner.player;
        if (player == null) {
            return;
        }
        player.seekTo(positionMs);
    }
}
