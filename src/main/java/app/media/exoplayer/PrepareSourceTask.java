/*
 * Prepares the owner's player with the MediaSource that setDataSource built, and does nothing if
 * either is missing. It first applies any speed saved by setPlaybackSpeed, then sets
 * preparePending before prepare.
 */
package app.media.exoplayer;

public class PrepareSourceTask implements Runnable {
    public final ExoMediaPlayerBase owner;

    public PrepareSourceTask(ExoMediaPlayerBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mediaSource == null) {
            return;
        }
        if (owner.player == null) {
            return;
        }
        if (owner.playbackParameters != null) {
            owner.player.setPlaybackParameters(owner.playbackParameters);
        }
        owner.preparePending = true;
        owner.player.prepare(owner.mediaSource);
    }
}
