/*
 * Logs DNS init, request and resolve outcomes under the dns_monitor tag. Request records sit in a
 * map keyed by URL, and an entry is dropped when its request succeeds. Pending hostname loads are
 * dropped when a failure is reported for them. The maps are concurrent, so callbacks can update
 * them from different threads.
 */
package app.dnscache;

import com.sina.util.dnscache.model.DomainModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.LogUtil;

/**
 * 记录初始化、配置请求和域名解析的耗时与结果，写日志。
 */
public class DnsMonitor implements InitCallback {

    public long startTime;
    public long costMillis;
    public long durationMillis;
    public long requestStartTime;
    /**
     * Keyed by request URL. A success removes its entry, while an error only logs and leaves the
     * entry in place.
     */
    public Map<String, RequestRecord> requestRecords = new ConcurrentHashMap<>();
    /**
     * Keyed by hostname; reportFailure removes the entry before logging.
     */
    public ConcurrentHashMap<String, LoadRecord> pendingLoads = new ConcurrentHashMap<>();
    public Map<String, Long> firstTimes = new ConcurrentHashMap<>();
    public boolean uploadEnabled;
    /**
     * Atomic, so a compareAndSet from false to true succeeds for only one thread.
     */
    public AtomicBoolean uploaded = new AtomicBoolean(false);

    /**
     * 一次域名加载：hitHost 为所查主机名，ip 为命中的 IP。
     */
    public class LoadRecord {
        public String hitHost;
        public String ip;
        public long startTime;
        public long endTime;

        /**
         * The start time is taken when the record is created; endTime and ip stay unset until
         * assigned.
         */
        public LoadRecord(String hostname) {
            this.hitHost = hostname;
            this.startTime = System.currentTimeMillis();
        }
    }

    public void onStart(String domain, String host) {
        LogUtil.info("dns_monitor", "resolve start:" + domain + "," + host);
    }

    public void onSuccess(String domain, String host, DomainModel model) {
        LogUtil.info("dns_monitor", "resolve success:" + domain + "," + host);
    }

    public void onFailure(String domain, String host, int code, String msg) {
        // The failure line carries the domain, error code and message, but not the host.
        LogUtil.error("dns_monitor", "resolve fail:" + domain + "," + code + "," + msg);
    }

    public void onInitSuccess() {
        // Logs durationMillis as it stands at this call; nothing here sets it.
        LogUtil.info("dns_monitor", "init success, cost:" + durationMillis);
    }

    public void onInitError(int code, String msg) {
        LogUtil.error("dns_monitor", "init fail:" + code + "," + msg);
    }

    public void onRequestSuccess(RequestRecord record) {
        requestRecords.remove(record.url);
    }

    public void onRequestError(RequestRecord record) {
        LogUtil.error("dns_monitor", "request fail:" + record.url + "," + record.errorCode + "," + record.errorMessage);
    }

    public void reportFailure(String hostname, int code, String msg) {
        pendingLoads.remove(hostname);
        LogUtil.error("dns_monitor", "load fail:" + hostname + "," + code + "," + msg);
    }
}
