/*
 * Keeps a per-process singleton that resolves domains through an HTTP DNS fetcher, holds the
 * results in a shared domain map, and periodically measures and reorders the cached addresses.
 * resolveDomain runs at most one fetch task per domain on a single-thread executor and may queue a
 * SpeedTestTask when that fetch ends. A Timer fires SpeedTestTimer, which also submits
 * SpeedTestTask once more than the scheduler interval minus 3 ms has passed since the last one.
 * SpeedTestTask snapshots the domain models under the cache lock, times a TCP connect to each
 * address, updates the success and error counters, reorders the list, and writes the model back
 * only if its domain is still cached. The storage, executor, fetcher and speed tester fields are
 * filled by InitThread, so these paths rely on it having run first.
 */
package app.dnscache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.dnscache.cache.DnsIpCache;
import app.dnscache.cache.DnsStorage;
import app.dns.DnsConfig;
import app.dns.DnsManager;
import app.dns.DnsService;
import app.dnscache.sort.IpSorter;
import app.dnscache.sort.PluginSorter;
import app.dnscache.sort.SortPlugin;
import app.dnscache.sort.SorterBase;
import app.dnscache.speedtest.SpeedScheduler;
import app.dnscache.speedtest.SpeedTestModule;
import app.dnscache.speedtest.SpeedTester;
import app.dnscache.task.TaskExecutor;
import app.util.LogUtil;

import com.sina.util.dnscache.model.DomainModel;
import com.sina.util.dnscache.model.HttpDnsPack;
import com.sina.util.dnscache.model.IpModel;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public class DnsCache {
    public static String cacheKey = null;
    public static String configTag = "";
    public static String configExtra = "";
    public static DnsListener listener;
    public static boolean isMainProcess = true;
    public static String app = "";
    public static String appId = "";
    public static String device = "";
    /**
     * 提供 Cookie 的服务（CookieProvider），未设置时请求不带 Cookie。
     */
    public static Object cookieProvider;
    /**
     * Lazily created by getInstance; volatile so the double-checked lock there never hands out a
     * partly built object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile DnsCache instance;
    public SorterBase ipSorter = null;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public DnsStorage storage = null;
    public LocalDnsStore config;
    public RequestThrottle requestThrottle;
    public InitCallback initCallback;
    public DnsService packFetcher = null;
    /**
     * One pending fetch per domain; an entry lives from resolveDomain until its task finishes, and
     * resolveDomain uses it to skip duplicate requests.
     */
    public ConcurrentHashMap<String, PendingTask> pendingTasks = new ConcurrentHashMap();
    /**
     * Set by InitThread to one worker thread with a 10-slot queue that discards overflow.
     */
    public ThreadPoolExecutor executor;
    public SharedPreferences preferences;
    public int retryCount = 1;
    public boolean enabledFlag = true;
    public boolean inUseFlag = true;
    public boolean pollingFlag = false;
    /**
     * Set true by InitThread only after every component it builds is assigned.
     */
    public volatile boolean readyFlag = false;
    public volatile boolean startedFlag = false;
    public SpeedTester ipSpeedTester = null;
    /**
     * Time of the last speed test submitted by SpeedTestTimer, compared against the scheduler
     * interval.
     */
    public long lastSpeedTestTime;
    public Timer timer = null;
    /**
     * A TimerTask can be scheduled only once, so startTimer must not run twice on the same
     * instance.
     */
    public TimerTask speedTestTimerTask = new SpeedTestTimer();
    /**
     * Per-IP time of the last speed test; SpeedTestTask skips an address tested within
     * DnsConfig.cacheTtlMillis.
     */
    public Map<String, Long> ipLastTestTimes = new ConcurrentHashMap();
    public DnsCacheConfig cacheConfig;
    /**
     * InitThread reassigns these three at random on startup, so the defaults hold only before it
     * runs.
     */
    public String primaryHost = "gslb1.dnscache.example";
    public String secondaryHost = "gslb2.dnscache.example";
    public String fallbackIp = "203.0.113.10";
    public boolean extraFlag = false;
    public boolean ipv6Flag = false;
    public List<String> domainList = new ArrayList<>();
    public List<String> extraHosts = new ArrayList<>();

    /**
     * Pairs a fetch Runnable with the time it was last started, so the same Runnable can be run
     * again once it has been pending for more than 30 s.
     */
    public static class PendingTask {
        public Runnable task;
        public long timestamp;

        public PendingTask(Runnable runnable) {
            this.task = runnable;
            // The creation time, refreshed on each retry, is what resolveDomain compares against its 30 s limit.
            this.timestamp = System.currentTimeMillis();
        }
    }

    public interface Callback {
        void onResult(DomainModel domainModel);
    }

    public interface DnsListener {
    }

    /**
     * Fires every DnsConfig.cacheTtlMillis once startTimer runs, and submits a speed test only
     * after DnsConfig.initialized is set.
     */
    class SpeedTestTimer extends TimerTask {
        SpeedTestTimer() {
        }

        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            if (DnsConfig.initialized) {
                // Example: with an interval of 60000 ms and the last test at 0, a tick at 59998
                // passes (59998 > 59997) and one at 59990 does not.
                if (currentTimeMillis - DnsCache.this.lastSpeedTestTime > (SpeedScheduler.intervalMillis - 3)) {
                    DnsCache.this.lastSpeedTestTime = currentTimeMillis;
                    TaskExecutor.getInstance().submit(new SpeedTestTask());
                }
            }
        }
    }

    public class SpeedTestTask implements Runnable {

        @Override
        public void run() {
            Thread.currentThread().setName("DNSCache-SpeedTestTask");
            DnsIpCache cache = (DnsIpCache) DnsCache.this.storage;
            ArrayList httpDnsArr;
            // Copying under the cache lock and testing outside it keeps the network waits from
            // blocking other users of the cache.
            synchronized (cache) {
                httpDnsArr = new ArrayList<>();
                try {
                    // Exceptions while iterating are printed, and the snapshot keeps whatever was
                    // collected before them.
                    for (Map.Entry entry : cache.domainMap.entrySet()) {
                        if (entry.getValue() != null) {
                            httpDnsArr.add(entry.getValue());
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            testSpeed(httpDnsArr);
        }

        /**
         * Works on the same DomainModel objects the cache holds, so counters and order change in
         * place even before the write-back at the end.
         */
        public final void testSpeed(ArrayList<DomainModel> arrayList) {
            for (int i = 0; i < arrayList.size(); i++) {
                DomainModel domainModel = arrayList.get(i);
                if (domainModel != null) {
                    CopyOnWriteArrayList<IpModel> ipModels = domainModel.ipModelArr;
                    if (ipModels != null && ipModels.size() >= 1) {
                        for (int j = 0; j < ipModels.size(); j++) {
                            IpModel ipModel = ipModels.get(j);
                            try {
                                // The timestamp is stored before the test runs, so a failed test
                                // also holds the address back for a full TTL.
                                if (DnsCache.this.ipLastTestTimes.containsKey(ipModel.ip)) {
                                    Long lastTestTime = DnsCache.this.ipLastTestTimes.get(ipModel.ip);
                                    if (System.currentTimeMillis() - lastTestTime < DnsConfig.cacheTtlMillis) {
                                        continue;
                                    }
                                }
                                DnsCache.this.ipLastTestTimes.put(ipModel.ip, System.currentTimeMillis());
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            SpeedScheduler scheduler = (SpeedScheduler) DnsCache.this.ipSpeedTester;
                            String ip = ipModel.ip;
                            int rtt;
                            // Each module in turn attempts a TCP connect to port 80 with a 5 s
                            // timeout; the first success ends the loop, and if all fail, or there
                            // are no modules, rtt stays -1.
                            synchronized (scheduler) {
                                int moduleIndex = 0;
                                while (true) {
                                    if (moduleIndex >= scheduler.modules.size()) {
                                        rtt = -1;
                                        break;
                                    }
                                    SpeedTestModule module = scheduler.modules.get(moduleIndex);
                                    LogUtil.verbose("TAG",
                                            "\u6d4b\u901f\u6a21\u5757" + module.getClass().getSimpleName()
                                            + "\u542f\u52a8,\n\u4f18\u5148\u7ea7\u662f\uff1a10\n\u8be5\u6a21\u5757\u662f\u5426\u5f00\u542f\uff1atrue");
                                    // round trip time of a TCP connect to port 80
                                    try {
                                        long startTime = System.currentTimeMillis();
                                        try (Socket socket = new Socket()) {
                                            socket.connect(new InetSocketAddress(ip, 80), 5000);
                                            // Elapsed wall-clock milliseconds of the connect;
                                            // try-with-resources closes the socket right after.
                                            rtt = (int) (System.currentTimeMillis() - startTime);
                                        }
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                        rtt = -1;
                                    }
                                    module.getClass().getSimpleName();
                                    if (rtt > -1) {
                                        break;
                                    }
                                    moduleIndex++;
                                }
                            }
                            // Counters are stored as decimal strings, so each update parses, adds
                            // one and formats again; for example success_num "4" becomes "5".
                            if (rtt > -1) {
                                ipModel.rtt = String.valueOf(rtt);
                                ipModel.success_num = String.valueOf(Integer.valueOf(ipModel.success_num).intValue() + 1);
                                ipModel.finally_success_time = String.valueOf(System.currentTimeMillis());
                            } else {
                                // A failure records rtt 9999 and increments err_num along with the
                                // failure time.
                                ipModel.rtt = String.valueOf(9999);
                                ipModel.err_num = String.valueOf(Integer.valueOf(ipModel.err_num).intValue() + 1);
                                ipModel.finally_fail_time = String.valueOf(System.currentTimeMillis());
                            }
                        }
                        // Reordering applies only with two or more addresses; a single address
                        // keeps its place.
                        if (domainModel.ipModelArr.size() > 1) {
                            if (IpSorter.usePluginSort) {
                                if (PluginSorter.instance == null) {
                                    synchronized (PluginSorter.class) {
                                        if (PluginSorter.instance == null) {
                                            PluginSorter.instance = new PluginSorter();
                                        }
                                    }
                                }
                                PluginSorter pluginSorter = PluginSorter.instance;
                                CopyOnWriteArrayList<IpModel> sortList = domainModel.ipModelArr;
                                synchronized (pluginSorter) {
                                    // Grades are reset to zero before the enabled plugins score
                                    // the list, and null entries are removed with j stepped back
                                    // so the element that shifts into slot j is not skipped.
                                    if (sortList != null && sortList.size() != 0) {
                                        for (int j = 0; j < sortList.size(); j++) {
                                            IpModel ipModel = sortList.get(j);
                                            if (ipModel != null) {
                                                ipModel.grade = 0.0F;
                                            } else {
                                                sortList.remove(j);
                                                j--;
                                            }
                                        }
                                        // If only one entry is left after null removal, no sorting
                                        // is needed; otherwise each enabled plugin is applied in
                                        // list order and the list is sorted with the sorter's
                                        // GradeComparator.
                                        if (sortList.size() != 1) {
                                            for (int j = 0; j < pluginSorter.plugins.size(); j++) {
                                                SortPlugin plugin = pluginSorter.plugins.get(j);
                                                if (plugin.isEnabled()) {
                                                    plugin.apply(sortList);
                                                }
                                            }
                                            Collections.sort(sortList, pluginSorter.new GradeComparator());
                                        }
                                    }
                                }
                            } else {
                                // random order of the addresses
                                CopyOnWriteArrayList<IpModel> shuffleList = domainModel.ipModelArr;
                                // Draws uniformly from what remains of the copy at each step: for
                                // three addresses it picks an index in 0..2, then 0..1, then 0, so
                                // each of the six orders is equally likely.
                                ArrayList<IpModel> copy = new ArrayList<>();
                                copy.addAll(shuffleList);
                                int size = copy.size();
                                IpModel[] shuffled = new IpModel[size];
                                Random random = new Random();
                                for (int j = 0; j < size; j++) {
                                    shuffled[j] = copy.remove(random.nextInt(size - j));
                                }
                                // Also bounded by the live list size, in case the list has shrunk
                                // since it was copied.
                                for (int j = 0; j < size && j < shuffleList.size(); j++) {
                                    shuffleList.set(j, shuffled[j]);
                                }
                            }
                        }
                        CopyOnWriteArrayList<IpModel> copyOnWriteArrayList2 = domainModel.ipModelArr;
                        if (!(copyOnWriteArrayList2 == null || copyOnWriteArrayList2.size() == 0)) {
                            String[] enabledIps = new String[copyOnWriteArrayList2.size()];
                            for (int j2 = 0; j2 < copyOnWriteArrayList2.size(); j2++) {
                                if (copyOnWriteArrayList2.get(j2) != null) {
                                    enabledIps[j2] = copyOnWriteArrayList2.get(j2).ip;
                                }
                            }
                        }
                        DnsIpCache cache = (DnsIpCache) DnsCache.this.storage;
                        synchronized (cache) {
                            try {
                                // Only domains still present are written back, so an entry removed
                                // from the cache during the test is not brought back.
                                if (!(TextUtils.isEmpty(domainModel.domain) || cache.domainMap.get(domainModel.domain) == null)) {
                                    cache.domainMap.put(domainModel.domain, domainModel);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a background fetch for domain unless one is already pending; a pending one is run
     * again only after it has waited more than 30 s, with its timestamp refreshed. Example: a
     * first call at t=0 runs the task, a call at t=10 s returns without work, and a call at t=31 s
     * executes the same Runnable again if it has not yet finished and removed itself.
     */
    public final void resolveDomain(final String domain, final boolean speedTestAfter, final Callback callback, final String extraParam, final InitCallback initCallback) {
        PendingTask pendingTask = this.pendingTasks.get(domain);
        if (pendingTask == null) {
            PendingTask pendingTask2 = new PendingTask(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName("Get Http Dns Data");
                    try {
                        // An exception gives the callback null and failure code -20. A null pack
                        // gives the callback null and code -21.
                        if (initCallback != null) {
                            ((DnsMonitor) initCallback).onStart(domain, extraParam);
                        }
                        // The storage turns the pack into a DomainModel before it reaches callback
                        // and the monitor.
                        HttpDnsPack resolve = ((DnsManager) DnsCache.this.packFetcher).resolve(domain, extraParam);
                        if (resolve != null) {
                            DomainModel toDomainModel = ((DnsIpCache) DnsCache.this.storage).toDomainModel(resolve);
                            if (callback != null) {
                                callback.onResult(toDomainModel);
                            }
                            if (initCallback != null) {
                                ((DnsMonitor) initCallback).onSuccess(domain, extraParam, toDomainModel);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(null);
                            }
                            if (initCallback != null) {
                                ((DnsMonitor) initCallback).onFailure(domain, extraParam, -21, "ip result is null");
                            }
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                        if (initCallback != null) {
                            ((DnsMonitor) initCallback).onFailure(domain, extraParam, -20, e.getMessage());
                        }
                    }
                    // The entry is removed only after the callbacks have run, so calls made during
                    // the fetch are folded into it.
                    DnsCache.this.pendingTasks.remove(domain);
                    // speedTestAfter queues a speed test over every cached domain, not just this
                    // one, and only once DnsConfig.initialized is set.
                    if (speedTestAfter && DnsConfig.initialized) {
                        TaskExecutor.getInstance().submit(new SpeedTestTask());
                    }
                }
            });
            // putIfAbsent settles a race between two first calls: the loser returns, and its task
            // never runs.
            if (this.pendingTasks.putIfAbsent(domain, pendingTask2) != null) {
                return;
            }
            try {
                // With the worker busy and the 10-slot queue full, DiscardPolicy drops the task
                // silently; its entry then remains, and the task is only retried after 30 s.
                this.executor.execute(pendingTask2.task);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (System.currentTimeMillis() - pendingTask.timestamp > 30000) {
            pendingTask.timestamp = System.currentTimeMillis();
            try {
                this.executor.execute(pendingTask.task);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Double-checked locking on the volatile field creates at most one instance per process; it
     * does not start InitThread.
     */
    public static DnsCache getInstance() {
        if (instance == null) {
            synchronized (DnsCache.class) {
                if (instance == null) {
                    instance = new DnsCache();
                }
            }
        }
        return instance;
    }

    /**
     * Two plain-HTTP check URLs, on the current primary host and then the secondary host.
     */
    public List<String> buildHttpCheckUrls() {
        ArrayList<String> checkUrls = new ArrayList();
        checkUrls.add(String.format("http://%1$s/linkeye-cloud/checkIP", new Object[]{this.primaryHost}));
        checkUrls.add(String.format("http://%1$s/linkeye-cloud/checkIP", new Object[]{this.secondaryHost}));
        return checkUrls;
    }

    /**
     * Puts the two hosts over HTTPS in random order and always ends with the fallback address over
     * plain HTTP.
     */
    public List<String> buildCheckUrls() {
        ArrayList<String> checkUrls = new ArrayList();
        if (new Random().nextBoolean()) {
            checkUrls.add(String.format("https://%1$s/linkeye-cloud/checkIP", new Object[]{this.primaryHost}));
            checkUrls.add(String.format("https://%1$s/linkeye-cloud/checkIP", new Object[]{this.secondaryHost}));
            checkUrls.add(String.format("http://%1$s/linkeye-cloud/checkIP", new Object[]{this.fallbackIp}));
        } else {
            checkUrls.add(String.format("https://%1$s/linkeye-cloud/checkIP", new Object[]{this.secondaryHost}));
            checkUrls.add(String.format("https://%1$s/linkeye-cloud/checkIP", new Object[]{this.primaryHost}));
            checkUrls.add(String.format("http://%1$s/linkeye-cloud/checkIP", new Object[]{this.fallbackIp}));
        }
        return checkUrls;
    }

    /**
     * True only when all three flags are set; with the field defaults pollingFlag is false, so it
     * returns false until something sets it.
     */
    public boolean isReady() {
        if (this.enabledFlag && this.inUseFlag && this.pollingFlag) {
            return true;
        }
        return false;
    }

    /**
     * The first run is immediate, then one follows every DnsConfig.cacheTtlMillis; each call
     * creates a new non-daemon Timer thread.
     */
    public void startTimer() {
        this.timer = new Timer();
        LogUtil.verbose("startTimer", "" + DnsConfig.cacheTtlMillis);
        this.timer.schedule(this.speedTestTimerTask, 0, DnsConfig.cacheTtlMillis);
    }
}
