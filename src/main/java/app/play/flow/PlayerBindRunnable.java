/*
 * A Runnable that registers the activity's player listener with the app-wide PlayerManager. Each
 * run adds the listener again.
 */
package app.play.flow;

import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.player.base.PlayerManager;
import app.util2.ContextUtils;

public class PlayerBindRunnable implements Runnable {
    public final BasePlayActivity activity;

    public PlayerBindRunnable(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayerManager.getInstance(ContextUtils.appContext).addListener(activity.getPlayerListener());
    }
}
