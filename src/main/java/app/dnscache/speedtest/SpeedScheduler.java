/*
 * Holds two static interval settings, both 60000 ms by default, and a list of test modules to
 * which the constructor always adds one SpeedTestModule.
 */
package app.dnscache.speedtest;

import java.util.ArrayList;
import java.util.List;

/**
 * 测速的模块和间隔：speedInterval 来自服务端配置，intervalMillis 是定时测速的间隔。
 */
public class SpeedScheduler implements SpeedTester {

    public static int speedInterval = 60 * 1000;
    public static long intervalMillis = 60 * 1000;

    public List<SpeedTestModule> modules = new ArrayList<>();

    public SpeedScheduler() {
        modules.add(new SpeedTestModule());
    }
}
