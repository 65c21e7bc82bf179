/*
 * Builds a DnsCache's working parts on a separate thread. It shuffles the two check hosts, picks
 * one of two fallback addresses, opens a per-process preferences file and queues a preload task.
 * It then creates the config store, throttle, single-thread executor, IP cache, sorter, speed
 * scheduler, cache config and HTTP DNS fetcher. readyFlag is set only after all of these are
 * assigned, and the init cost is reported to the monitor last.
 */
package app.dnscache;

import android.content.Context;

import app.dnscache.cache.DnsIpCache;
import app.dns.DnsManager;
import app.dnscache.sort.IpSorter;
import app.dnscache.speedtest.SpeedScheduler;
import app.dnscache.task.TaskExecutor;
import app.text.AppUtils;
import app.util.LogUtil;

import java.util.Random;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class InitThread extends Thread {
    public final DnsCache owner;

    public InitThread(DnsCache dnsCache, String name) {
        super(name);
        this.owner = dnsCache;
    }

    @Override
    public void run() {
        DnsCache dnsCache = this.owner;
        // The two coin flips are independent, so every host order and fallback pairing is
        // possible.
        if (new Random().nextBoolean()) {
            dnsCache.primaryHost = "gslb1.dnscache.example";
            dnsCache.secondaryHost = "gslb2.dnscache.example";
        } else {
            dnsCache.primaryHost = "gslb2.dnscache.example";
            dnsCache.secondaryHost = "gslb1.dnscache.example";
        }
        if (new Random().nextBoolean()) {
            dnsCache.fallbackIp = "203.0.113.10";
        } else {
            dnsCache.fallbackIp = "203.0.113.11";
        }
        // Each process gets its own preferences file, private to the app.
        if (DnsCache.isMainProcess) {
            this.owner.preferences = DnsCache.appContext.getSharedPreferences("HttpDNSConstantsJson_main", Context.MODE_PRIVATE);
        } else {
            this.owner.preferences = DnsCache.appContext.getSharedPreferences("HttpDNSConstantsJson_player", Context.MODE_PRIVATE);
        }
        // Queued before the executor and storage below exist, so it may run while the rest of
        // setup is still in progress.
        TaskExecutor.getInstance().submit(new PreloadTask());
        this.owner.config = new LocalDnsStore();
        this.owner.requestThrottle = new RequestThrottle();
        // One worker, a 10-slot queue and DiscardPolicy: fetches beyond the queue are dropped
        // without an exception.
        this.owner.executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingDeque(10), new ThreadPoolExecutor.DiscardPolicy());
        this.owner.storage = DnsIpCache.create();
        DnsCache target = this.owner;
        if (IpSorter.instance == null) {
            synchronized (IpSorter.class) {
                if (IpSorter.instance == null) {
                    IpSorter.instance = new IpSorter();
                }
            }
        }
        target.ipSorter = IpSorter.instance;
        this.owner.ipSpeedTester = new SpeedScheduler();
        this.owner.cacheConfig = new DnsCacheConfig();
        DnsCacheConfig dnsCacheConfig = this.owner.cacheConfig;
        // initConfig runs after the storage, sorter and speed tester exist, and receives the same
        // callback that is used below for timing.
        dnsCacheConfig.initConfig(DnsCache.appContext, this.owner.initCallback);
        this.owner.packFetcher = new DnsManager();
        // A volatile write after every assignment, so a thread that sees readyFlag true also sees
        // the components built above.
        this.owner.readyFlag = true;
        InitCallback callback = this.owner.initCallback;
        if (callback != null) {
            DnsMonitor monitor = (DnsMonitor) callback;
            long currentTimeMillis = System.currentTimeMillis();
            long startTime = monitor.startTime;
            // Cost is the current time minus the monitor's startTime; for example, a startTime of
            // 1000 and a current time of 1250 logs 250.
            monitor.costMillis = currentTimeMillis - startTime;
            LogUtil.info("dns_monitor", AppUtils.newStringBuilder("init cost:").append(monitor.costMillis).toString());
        }
    }
}
