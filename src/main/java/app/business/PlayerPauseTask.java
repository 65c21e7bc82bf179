/*
 * Pauses the shared player, and does nothing when getInstance returns null.
 */
package app.business;

import app.util2.ContextUtils;
import app.player.base.PlayerManager;

public class PlayerPauseTask implements Runnable {
    @Override
    public void run() {
        PlayerManager pm = PlayerManager.getInstance(ContextUtils.appContext);
        if (pm != null) {
            pm.pause();
        }
    }
}
