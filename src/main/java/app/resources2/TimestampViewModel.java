/*
 * Extends the base view model with a stored timestamp and static helpers that send messages to
 * Logger2 under fixed debug and error tags.
 */
package app.resources2;

import android.app.Application;

import app.log.Logger2;

public class TimestampViewModel extends BaseViewModel {
    public long timestamp;

    public TimestampViewModel(Application application) {
        super(application);
    }

    public static void logDebug(String msg) {
        Logger2.debug("DEBUG_TAG", msg);
    }

    public static void logError(String msg) {
        Logger2.error("ERROR_TAG", msg);
    }

    /**
     * Calls err.toString(), so err must not be null; the same applies to logThrowable.
     */
    public static void logErrorWithMessage(String msg, Throwable err) {
        Logger2.error("ERROR_TAG", msg, err.toString());
    }

    public static void logThrowable(Throwable err) {
        Logger2.error("ERROR_TAG", err.toString());
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    /**
     * Stores the value the base class ignores; reading the public field returns the last one
     * stored.
     */
    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
