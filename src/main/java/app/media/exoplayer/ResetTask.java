/*
 * Tears the player down through owner.release(), then dispatches InitPlayerTask through
 * runOnPlaybackThread to build a new one.
 */
package app.media.exoplayer;

public class ResetTask implements Runnable {
    public final ExoMediaPlayerBase owner;

    public ResetTask(ExoMediaPlayerBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.release();
        owner.runOnPlaybackThread(new InitPlayerTask(owner));
    }
}
