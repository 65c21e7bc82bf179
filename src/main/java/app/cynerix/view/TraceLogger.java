/*
 * Gates debug and error output to Android's Log behind one static threshold.
 */
package app.cynerix.view;

import android.util.Log;

public class TraceLogger {

    /**
     * Starts above every Log priority, so nothing is logged until this is lowered.
     */
    public static int level = Integer.MAX_VALUE;

    public static void debug(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) Log.d(tag, msg + "");
    }

    public static void error(String tag, String msg) {
        if (isLoggable(Log.ERROR)) Log.e(tag, msg + "");
    }

    public static boolean isLoggable(int level) {

        return TraceLogger.level <= level;
    }
}
