package app.dnscache.speedtest;

/**
 * 一个测速模块（每个模块给一次 TCP 连接测速机会）。
 */
public class SpeedTestModule {
}
