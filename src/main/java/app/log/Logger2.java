/*
 * Builds messages of the form "tag:part part" and writes them to logcat, to a second Log class, to
 * both or to neither, according to two static switches that start off. The logX methods forward
 * straight to PlatformLogger, and isLoggable defers to TraceLogger, so those ignore the switches.
 * logThrowable goes through errorWithStack, so it does obey them.
 */
package app.log;

import android.util.Log;

import app.audio.util.PlatformLogger;
import app.text.AppUtils;

public class Logger2 {

    /**
     * Both switches default to false, so debug, info, warn, error, errorWithStack and logThrowable
     * write nothing until one of them is set.
     */
    public static boolean logcatEnabled = false;
    public static boolean xmlLogEnabled = false;

    public static String formatMessage(String tag, Object[] messages) {
        // Null or empty messages give an empty string, without even the tag prefix.
        if (messages == null || messages.length == 0) return "";
        StringBuilder sb = new StringBuilder(32);
        sb.append(tag).append(":");
        // Null parts are skipped. For example, tag "Net" with parts {"a", null, 3} builds "Net:a 3
        // ", and the trailing space is then removed to give "Net:a 3".
        for (Object message : messages) {
            if (message != null) {
                sb.append(message.toString()).append(" ");
            }
        }
        // The builder always holds at least the tag and colon, so this deletion always runs. If
        // every part was null, it removes the colon instead of a space: {null} gives "Net".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public static void debug(String tag, Object... messages) {
        String message = formatMessage(tag, messages);
        if (logcatEnabled) {
            // Strips the "tag:" prefix for logcat, which shows the tag separately. String.replace
            // removes every occurrence, including any "tag:" inside a message part.
            Log.d(tag, message.replace(tag + ":", ""));
        }
        if (xmlLogEnabled) {
            // The second logger receives the full message with its "tag:" prefix.
            com.ximalaya.ting.android.xmlog.manager.Log.d(tag, message);
        }
    }

    public static void error(String tag, Object... messages) {
        String message = formatMessage(tag, messages);
        if (logcatEnabled) {
            Log.e(tag, message.replace(tag + ":", ""));
        }
        if (xmlLogEnabled) {
            com.ximalaya.ting.android.xmlog.manager.Log.e(tag, message);
        }
    }

    public static void info(String tag, Object... messages) {
        String message = formatMessage(tag, messages);
        if (logcatEnabled) {
            Log.i(tag, message.replace(tag + ":", ""));
        }
        if (xmlLogEnabled) {
            com.ximalaya.ting.android.xmlog.manager.Log.i(tag, message);
        }
    }

    public static void errorWithStack(String tag, Throwable e) {
        if (logcatEnabled) {
            Log.e(tag, Log.getStackTraceString(e));
        }
        if (xmlLogEnabled) {
            // Prefixes the stack trace with "tag:" for the second logger, matching the other
            // methods; logcat gets the bare trace.
            com.ximalaya.ting.android.xmlog.manager.Log.e(tag, AppUtils.startBuilder(tag, ":")
                    .append(Log.getStackTraceString(e))
                    .toString());
        }
    }

    public static void logInfo(Object... message) {
        PlatformLogger.logInfo(message);
    }

    public static void logDebug(Object... message) {
        PlatformLogger.logDebug(message);
    }

    public static void logWarn(Object... message) {
        PlatformLogger.logWarn(message);
    }

    public static void logError(Object... message) {
        PlatformLogger.logError(message);
    }

    public static void logErrorWithCause(String message, String formatArgument, Throwable throwable) {
        PlatformLogger.logErrorWithCause(message, formatArgument, throwable);
    }

    public static void logThrowable(Throwable e) {
        // Uses the fixed tag ErrorLogger, so the output depends on the same two switches as
        // errorWithStack.
        errorWithStack("ErrorLogger", e);
    }

    public static boolean isLoggable(int level) {
        return app.cynerix.view.TraceLogger.isLoggable(level);
    }

    public static void warn(String tag, Object... messages) {
        String message = formatMessage(tag, messages);
        if (logcatEnabled) {
            Log.w(tag, message.replace(tag + ":", ""));
        }
        if (xmlLogEnabled) {
            com.ximalaya.ting.android.xmlog.manager.Log.w(tag, message);
        }
    }
}
