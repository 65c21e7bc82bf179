/*
 * Three names for the same wall-clock reading in milliseconds from System.currentTimeMillis; any
 * of them can be used.
 */
package app.base;

/**
 * 当前时间（毫秒）
 */
public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
