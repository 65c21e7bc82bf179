/*
 * Calls the activity's initAfterIdle once the message queue it is added to goes idle, logging
 * first. Returning false removes the handler after that single call.
 */
package app.taldaro;

import android.os.MessageQueue;

import com.miroria.wearkid.taldaro.BaseSuperActivity;

import app.log.Logger2;

public class ActivityIdleHandler implements MessageQueue.IdleHandler {

    public final BaseSuperActivity activity;

    public ActivityIdleHandler(BaseSuperActivity superActivity) {
        activity = superActivity;
    }

    @Override
    public boolean queueIdle() {
        Logger2.info(activity.tag, "idleHandlerEvent");
        activity.initAfterIdle();
        return false;
    }
}
