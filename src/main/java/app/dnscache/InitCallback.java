package app.dnscache;

/**
 * 初始化与解析过程的回调（DnsMonitor）。
 */
public interface InitCallback {
}
