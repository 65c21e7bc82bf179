/*
 * Finishes player setup for PlayerBusiness: it registers a PlayerTrackListener, sets an empty
 * ManagerCallback and marks the owner initialized so later init calls skip it, whether it runs
 * directly or as the pending action.
 */
package app.business;

import app.log.Logger2;
import app.player.base.PlayerManager;

public class PlayerInitRunnable implements Runnable {

    public final PlayerBusiness owner;

    public PlayerInitRunnable(PlayerBusiness owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PlayerManager pm = PlayerManager.getInstance(PlayerBusiness.appContext);
        Logger2.info("PlayerBusiness", "getInitRunnable: ");
        pm.addListener(new PlayerTrackListener(owner, pm));
        pm.callback = new PlayerManager.ManagerCallback() {};
        owner.initialized = true;
    }
}
