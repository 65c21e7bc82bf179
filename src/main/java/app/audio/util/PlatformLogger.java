/*
 * Static helpers that log under one fixed tag. The varargs methods append each argument followed
 * by a space, so the text always ends with a trailing space. logWarn goes through LogUtils.log,
 * while logError and logErrorWithCause write through Logger2.warn.
 */
package app.audio.util;

import app.util2.LogUtils;

public class PlatformLogger {
    private static final String TAG = "JaltalorPlatformTAG";

    public static void logDebug(Object... message) {
        StringBuilder builder = new StringBuilder();
        for (Object object : message) {
            // For example, the arguments ("x", 3, null) produce "x 3 null ".
            builder.append(object).append(" ");
        }
        app.log.Logger2.debug(TAG, builder.toString());
    }

    public static void logInfo(Object... message) {
        StringBuilder builder = new StringBuilder();
        for (Object object : message) {
            builder.append(object).append(" ");
        }
        app.log.Logger2.info(TAG, builder.toString());
    }

    public static void logWarn(Object... message) {
        StringBuilder builder = new StringBuilder();
        for (Object object : message) {
            builder.append(object).append(" ");
        }
        LogUtils.log(TAG, builder.toString());
    }

    public static void logError(Object... message) {
        StringBuilder builder = new StringBuilder();
        for (Object object : message) {
            builder.append(object).append(" ");
        }
        app.log.Logger2.warn(TAG, builder.toString());
    }

    public static void logDebugWithCause(String message, String formatArgument, Throwable throwable) {
        // The message and argument are joined with " === ", and the throwable is passed along.
        app.log.Logger2.debug(TAG, message + " === " + formatArgument, throwable);
    }

    public static void logErrorWithCause(String message, String formatArgument, Throwable throwable) {
        app.log.Logger2.warn(TAG, message + " === " + formatArgument, throwable);
    }
}
