/*
 * Static logging facade whose level methods have empty bodies, so calls to them, logException
 * included, produce no output.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogUtil {

    public static int logLevel;

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        logLevel = 0;
        System.currentTimeMillis();
    }

    public static void info(String tag, String msg) {

    }

    public static void error(String tag, String msg) {

    }

    public static void warn(String tag, String msg) {

    }

    public static void verbose(String tag, String msg) {

    }

    public static void wtf(String tag, String msg) {

    }

    /**
     * Passes only the exception message, not its stack trace, and a null message is passed on as
     * null.
     */
    public static void logException(Exception e) {

        LogUtil.error("Exception getMessage:", e.getMessage());
    }

    public static void trace(Object obj) {

    }
}
