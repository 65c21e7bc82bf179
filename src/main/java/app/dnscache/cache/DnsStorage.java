package app.dnscache.cache;

/**
 * 解析结果的存放处。
 */
public abstract class DnsStorage {
}
