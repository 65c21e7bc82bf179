package app.media.exoplayer;

import com.google.android.exoplayer2.BasePlayer;

public class SetScaleModeTask implements Runnable {
    public final ExoMediaPlayer2 owner;
    public final int scaleMode;

    public SetScaleModeTask(ExoMediaPlayer2 owner, int scaleMode) {
        this.owner = owner;
        this.scaleMode = scaleMode;
    }

    @Override
    public void run() {
        BasePlayer player = owner.player;
        // Does nothing before the player is created or after it is released.
        if (player == null) {
            return;
        }
        player.seekTo(scaleMode);
    }
}
