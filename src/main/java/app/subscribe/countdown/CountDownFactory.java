/*
 * Holds one shared strategy instance per type key, each key matching that strategy's getType
 * value; getStrategy returns null for any other key.
 */
package app.subscribe.countdown;

import android.util.ArrayMap;

import java.util.Map;

public class CountDownFactory {
    public static final Map<Integer, CountDownPause> strategies = new ArrayMap<>();

    // 1: 按时间倒计时，2: 按音频数量倒计时，3: 不倒计时
    static {
        strategies.put(1, new TimeCountDown());
        strategies.put(2, new AudioCountDownPause());
        strategies.put(3, new NoCountDown());
    }

    public static CountDownPause getStrategy(int type) {
        return strategies.get(type);
    }
}
