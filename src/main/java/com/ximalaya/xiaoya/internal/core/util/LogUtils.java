/*
 * Routes debug and info messages alike to the native SDK log, and drops both when enabled is
 * false.
 */
package com.ximalaya.xiaoya.internal.core.util;

import com.ximalaya.xiaoya.NativeFuncManager;

public final class LogUtils {

    public static boolean enabled = true;
    public static String tag = "[xiaoya]";

    public static void debug(String name, String message) {
        if (!enabled) return;
        writeLog(name, message);
    }

    public static void info(String name, String message) {
        if (!enabled) return;
        writeLog(name, message);
    }

    public static void writeLog(String name, String message) {
        // Example: name "XYOsBean" and message "ok" give "[xiaoya]XYOsBean: ok", with no space
        // after the tag.
        NativeFuncManager.writeLogToSDK(tag + name + ": " + message);
    }
}
