package app.media.exoplayer;

public class SetScaleModeTask implements Runnable {
    public final ExoMediaPlayer2 owner;
    public final int scaleMode;

    public SetScaleModeTask(ExoMediaPlayer2 owner, int scaleMode) {
        this.owner = owner;
        this.scaleMode = scaleMode;
    }

    @Override
    public void run() {
        f.g.a.a.b player = owner.player;
        // Does nothing before the player is created or after it is released.
        if (player == null) {
            return;
        }
        player.o(scaleMode);
    }
}
