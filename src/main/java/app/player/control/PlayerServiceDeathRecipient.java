/*
 * Clears the remote listener held by a PlayerService.PlayerListenerImpl when the watched binder
 * dies, so the holder stops referencing it.
 */
package app.player.control;

import android.os.IBinder;

import com.jaltalor.platform.player.audio.core.local.PlayerService;

public class PlayerServiceDeathRecipient implements IBinder.DeathRecipient {

    public final PlayerService.PlayerListenerImpl binderHolder;

    public PlayerServiceDeathRecipient(PlayerService.PlayerListenerImpl binderHolder) {
        this.binderHolder = binderHolder;
    }

    @Override
    public void binderDied() {
        this.binderHolder.remoteListener = null;
    }
}
