/*
 * Holds one speech-recognition state snapshot: an integer status code plus the analyzer result
 * that came with it. It offers one predicate per status code, so observers can branch without
 * comparing constants themselves. FeedbackAsrCallback builds these and pushes them through the
 * voice view model's state LiveData.
 */
package app.feedback;

import com.miroria.wearkid.ui.feedback.AsrAnalyzer;

public class AsrState {

    /**
     * Defaults to idle, so the no-argument constructor yields an idle state with a fresh empty
     * result.
     */
    public int status = STATUS_IDLE;
    public AsrAnalyzer.Result result = new AsrAnalyzer.Result();

    public AsrState() {
    }

    public AsrState(int status) {
        this.status = status;
    }

    public AsrState(int status, AsrAnalyzer.Result result) {
        this.status = status;
        this.result = result;
    }

    public boolean isStatusSpeaking() {
        return status == STATUS_SPEAKING;
    }

    public boolean isStatusTimeout() {
        return status == STATUS_TIMEOUT;
    }

    public boolean isStatusIdle() {
        return status == STATUS_IDLE;
    }

    public boolean isStatusMiss() {
        return status == STATUS_MISS;
    }

    public boolean isStatusStart() {
        return status == STATUS_START;
    }

    public boolean isStatusError() {
        return status == STATUS_ERROR;
    }

    /**
     * Status codes run from 1 to 6, and each predicate above tests equality against exactly one of
     * them.
     */
    public static final int STATUS_IDLE = 1;
    public static final int STATUS_START = 2;
    public static final int STATUS_SPEAKING = 3;
    public static final int STATUS_MISS = 4;
    public static final int STATUS_TIMEOUT = 5;
    public static final int STATUS_ERROR = 6;
}
