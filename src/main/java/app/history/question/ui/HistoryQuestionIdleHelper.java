/*
 * Defers XySdkHelper initialization until the message queue of the thread this handler is added to
 * goes idle. It passes the context held by the given HistoryQuestionTTSHelper, which must be
 * non-null by then.
 */
package app.history.question.ui;

import android.os.MessageQueue;

import app.xiaoya.XySdkHelper;

import com.miroria.wearkid.history.question.helper.HistoryQuestionTTSHelper;

public class HistoryQuestionIdleHelper implements MessageQueue.IdleHandler {

    public final HistoryQuestionTTSHelper helper;

    public HistoryQuestionIdleHelper(HistoryQuestionTTSHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean queueIdle() {
        // runs once when the message queue goes idle, then removes itself
        XySdkHelper.getInstance().initSdk(helper.context);
        return false;
    }
}
