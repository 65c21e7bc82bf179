package app.dnscache.speedtest;

/**
 * IP 测速器。
 */
public interface SpeedTester {
}
