/*
 * Appends plain-text log lines to one file per day. open records the directory and name prefix,
 * and log rebuilds the day's file name on every call. It reopens the writer when the day changes
 * or the file is gone, and appenderFlush and appenderClose act on that same writer. All state is
 * static, so every instance writes to the same file.
 */
package com.ximalaya.ting.android.xmlog.manager;

import com.ximalaya.ting.android.xmlog.action.ILogLibLoader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志文件写入：每条一行，写到 logDir 下的 &lt;前缀&gt;_&lt;日期&gt;.xlog。
 */
public class Xlog implements Log.LogImp {

    private static String sLogDir;
    private static String sNamePrefix;
    private static boolean sConsoleLogOpen;
    private static Writer sWriter;
    private static String sFileName;

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String namePrefix, String pubKey, ILogLibLoader libLoader) {
        sLogDir = logDir;
        sNamePrefix = namePrefix;
        checkLogDir();
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        sConsoleLogOpen = isOpen;
    }

    public static void checkLogDir() {
        if (sLogDir != null) {
            new File(sLogDir).mkdirs();
        }
    }

    @Override
    public synchronized void log(int level, String tag, String msg) {
        if (sConsoleLogOpen) {
            // Levels 0 to 4 become Android priorities 2 to 6, verbose through error.
            android.util.Log.println(level + 2, tag, msg);
        }
        // Until open sets a directory, lines go only to logcat, if that is enabled.
        if (sLogDir == null) {
            return;
        }
        Date now = new Date();
        String name = sNamePrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".xlog";
        try {
            // Reopens when no writer exists, the day's name changed, or the file was deleted;
            // checkLogDir recreates a removed directory first.
            if (sWriter == null || !name.equals(sFileName) || !new File(sLogDir, name).exists()) {
                appenderClose();
                checkLogDir();
                // Append mode keeps earlier lines of the same day.
                sWriter = new FileWriter(new File(sLogDir, name), true);
                sFileName = name;
            }
            sWriter.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                    + " " + level + " " + tag + " " + msg + "\n");
        } catch (IOException e) {
            // A failed write closes the writer so the next call reopens the file.
            appenderClose();
        }
    }

    @Override
    public synchronized void appenderClose() {
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
            }
            sWriter = null;
        }
    }

    @Override
    public synchronized void appenderFlush(boolean isSync) {
        if (sWriter != null) {
            try {
                sWriter.flush();
            } catch (IOException ignored) {
            }
        }
    }
}
