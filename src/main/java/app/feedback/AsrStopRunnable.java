/*
 * Ends a recognition session on timeout: it notifies the helper's callback first, then detaches
 * the result observer, then stops recognition.
 */
package app.feedback;

import com.miroria.wearkid.ui.feedback.AsrHelper;

public class AsrStopRunnable implements Runnable {

    public final AsrHelper helper;

    public AsrStopRunnable(AsrHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.callback.onAsrTimeout();
        helper.removeResultObserver();
        helper.stopRecognition();
    }
}
