/*
 * Decides whether a key was requested within windowMillis, using times kept in lastRequestTimes;
 * isThrottled only reads and prunes that map, so an entry must be put there for throttling to
 * apply. applyConfig may replace the window.
 */
package app.dnscache;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class RequestThrottle {
    // 缓存最后请求时间
    public ConcurrentHashMap<String, Long> lastRequestTimes = new ConcurrentHashMap<>();
    // 限流时间窗口（单位：毫秒，这里设置5分钟）
    public long windowMillis = 5 * 60 * 1000;

    /**
     * 完整功能说明：检查是否在限流时间内
     *
     * @param key 完整功能说明：请求标识
     * @return 完整功能说明：true=在限流内（不允许请求），false=允许请求
     */
    public synchronized boolean isThrottled(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        if (!lastRequestTimes.containsKey(key)) {
            return false; // 第一次请求，允许
        }

        Long lastTime = lastRequestTimes.get(key);
        // With a 300000 ms window, a call 120000 ms after the stored time is throttled; at exactly
        // 300000 ms elapsed is not below the window, so the entry is removed and the call allowed.
        long elapsed = System.currentTimeMillis() - lastTime;
        if (elapsed < windowMillis) {
            return true; // 在5分钟内，限流
        } else {
            // 超过5分钟，清除记录，允许请求
            lastRequestTimes.remove(key);
            return false;
        }
    }
}
