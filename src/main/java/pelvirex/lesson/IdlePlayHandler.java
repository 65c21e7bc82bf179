/*
 * Defers XY SDK initialisation until the message queue is idle, and logs the event first.
 */
package pelvirex.lesson;

import android.os.MessageQueue;

import com.miroria.wearkid.ui.learn.safe.PelviRexRoomActivity;

import app.log.Logger2;
import app.xiaoya.XySdkHelper;

public class IdlePlayHandler implements MessageQueue.IdleHandler {

    public final PelviRexRoomActivity activity;

    public IdlePlayHandler(PelviRexRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        Logger2.debug(PelviRexRoomActivity.getTag(activity), "idleHandlerEvent");
        XySdkHelper.getInstance().initSdk(activity);
        // Returning false removes this handler after its first run, so each registration starts
        // initialisation only once.
        return false;
    }
}
