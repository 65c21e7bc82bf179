/*
 * An idle handler that applies audio data through the activity's note exchange handler once the
 * message queue goes idle.
 */
package app.play.flow;

import android.os.MessageQueue;

import com.miroria.wearkid.ui.play.BasePlayActivity;

public class IdleActionHandler implements MessageQueue.IdleHandler {
    public final BasePlayActivity activity;

    public IdleActionHandler(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        activity.noteExchangeHandler.applyAudioData();
        // Returning false removes the handler from the queue, so it runs only once per
        // registration.
        return false;
    }
}
