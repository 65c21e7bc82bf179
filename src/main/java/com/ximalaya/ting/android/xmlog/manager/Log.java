/*
 * Static front end that maps v, d, i, w and e to levels 0 to 4 and forwards them, along with flush
 * and close, to the LogImp set last. With none set, logging, flushing and closing do nothing.
 */
package com.ximalaya.ting.android.xmlog.manager;

/**
 * xlog 日志入口：装了 LogImp（Xlog）后写进日志文件，没装时丢弃。
 */
public class Log {

    public interface LogImp {

        void log(int level, String tag, String msg);

        void appenderClose();

        void appenderFlush(boolean isSync);
    }

    private static LogImp logImp;

    /**
     * Replacing the implementation does not close the previous one's appender.
     */
    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void v(String tag, String msg) {
        log(0, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(1, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(2, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(3, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(4, tag, msg);
    }

    private static void log(int level, String tag, String msg) {
        // Reading into a local means a concurrent setLogImp(null) cannot null the reference
        // between the check and the call.
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(level, tag, msg);
        }
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.appenderClose();
        }
    }

    public static void appenderFlush(boolean isSync) {
        if (logImp != null) {
            logImp.appenderFlush(isSync);
        }
    }

    public static String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }
}
