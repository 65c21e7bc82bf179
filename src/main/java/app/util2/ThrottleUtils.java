/*
 * Records the last call time per key so callers can tell whether an action repeats too soon.
 */
package app.util2;

import android.util.ArrayMap;

public class ThrottleUtils {

    public static final ArrayMap<String, Long> lastCallTimes = new ArrayMap<>();

    /**
     * Returns true when the same key was seen less than interval ms earlier; the first call for a
     * key returns false. The time is recorded even when the result is true, so calls every 300 ms
     * with an interval of 500 keep returning true.
     */
    public static boolean checkInterval(String key, long interval) {
        long lastCall = 0;
        long current = System.currentTimeMillis();
        if (lastCallTimes.get(key) != null) {
            lastCall = lastCallTimes.get(key);
        }
        lastCallTimes.put(key, current);
        return current - lastCall < interval;
    }
}
