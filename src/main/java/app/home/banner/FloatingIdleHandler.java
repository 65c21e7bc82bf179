/*
 * Once the message queue goes idle, decides whether the floating recent-play view may show, based
 * on whether the player manager currently holds a player extra.
 */
package app.home.banner;

import android.os.MessageQueue;

import com.miroria.wearkid.ui.home.fragment.homelist.FloatingRecentPlayHelper;

import app.player.base.PlayerManager;
import app.util2.ContextUtils;
import app.util2.LogUtils;

public class FloatingIdleHandler implements MessageQueue.IdleHandler {
    public final FloatingRecentPlayHelper helper;

    public FloatingIdleHandler(FloatingRecentPlayHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean queueIdle() {
        helper.showEnabled = PlayerManager.getInstance(ContextUtils.appContext).getPlayerExtra() != null;
        LogUtils.logVerbose("TopFloatingRecentPlayHelper", "hasCachePlayable =", helper.showEnabled);
        // Returning false removes this handler from the queue, so the check runs once per
        // registration.
        return false;
    }
}
