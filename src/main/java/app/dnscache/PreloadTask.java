/*
 * Does nothing but force the DnsIpCache singleton to be built, so later callers find it ready.
 */
package app.dnscache;

import app.dnscache.cache.DnsIpCache;

/**
 * 初始化时先建好解析结果缓存。
 */
public class PreloadTask implements Runnable {

    @Override
    public void run() {
        DnsIpCache.getInstance();
    }
}
