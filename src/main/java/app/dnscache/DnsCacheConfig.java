/*
 * Loads the httpdns configuration for the cache: initConfig restores previously checked IPs and
 * the last stored config from shared preferences, then pullConfig queries the init endpoints with
 * the stored VERSION and passes the returned text to applyConfig. applyConfig parses the text into
 * ConfigDetail, copies its values into static settings of DnsConfig, PluginWeights,
 * SpeedScheduler, IpSorter and the cache singletons, and stores the text under ConfigText for the
 * next start. Progress and failures are reported through the callback, which every use casts to
 * DnsMonitor. initConfig starts the DnsCache timer only after a config has been applied.
 */
package app.dnscache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Process;
import android.text.TextUtils;

import app.dns.DnsConfig;
import app.dnscache.cache.DnsIpCache;
import app.dnscache.sort.IpSorter;
import app.dnscache.sort.PluginWeights;
import app.dnscache.speedtest.SpeedScheduler;
import app.net.http.CheckIpMapType;
import app.net.http.DnsCacheHttpClient;
import app.util.LogUtil;
import app.utils.CommonUtils;

import com.google.gson.Gson;
import com.sina.util.dnscache.model.ConfigDetail;
import com.sina.util.dnscache.net.CheckIpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 域名缓存配置：拉取、解析并应用 httpdns 配置
 */
public class DnsCacheConfig {

    /**
     * 完整功能说明：支持的域名列表
     */
    public static ArrayList<String> splits = new ArrayList<>();

    public static String dnspodId = "";

    public static String dnspodKey = "";

    /**
     * Allows one retry of initConfig after an exception; the first retry clears it and nothing
     * here sets it back.
     */
    public boolean tag = true;

    /**
     * 完整功能说明：读取本地缓存的配置并向服务端拉取最新配置
     *
     * @param mContext
     */
    public void initConfig(Context mContext, InitCallback callback) {
        // When non-null the callback must be a DnsMonitor, since each use casts it; startTime is
        // the base for durationMillis on success.
        if (callback != null) {
            DnsMonitor dnsMonitor = (DnsMonitor) callback;
            dnsMonitor.startTime = System.currentTimeMillis();
            LogUtil.info("dns_monitor", "config init start");
        }

        // A missing context or missing DnsCache preferences ends init with code -2 or -3 before
        // any request is made.
        if (mContext == null) {
            if (callback != null) {
                ((DnsMonitor) callback).onInitError(-2, "context is null");
            }
            return;
        }
        SharedPreferences preferences = DnsCache.getInstance().preferences;
        if (preferences == null) {
            if (callback != null) {
                ((DnsMonitor) callback).onInitError(-3, "sp is null");
            }
            return;
        }

        // Lowers the priority of the calling thread itself, and the change stays in effect on that
        // thread after this method returns.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        String checkedIp = preferences.getString("dnscache_checked_ip", "");
        if (!TextUtils.isEmpty(checkedIp)) {
            // 恢复已检测过的 IP，剔除无效条目
            CheckIpUtil checkIpUtil = CheckIpUtil.getInstance();
            try {
                // Replaces CheckIpUtil's cache with the saved map; if parsing throws, the
                // assignment never happens and the previous cache stays.
                checkIpUtil.cachedModels = (ConcurrentHashMap) new Gson().fromJson(checkedIp,
                        new CheckIpMapType(checkIpUtil).getType());
                // Entries whose value is null or not a CheckModel are dropped; removing while
                // iterating is allowed because ConcurrentHashMap iterators are weakly consistent.
                for (Map.Entry<?, ?> entry : checkIpUtil.cachedModels.entrySet()) {
                    if (entry.getValue() != null && entry.getValue() instanceof CheckIpUtil.CheckModel) {
                        continue;
                    }
                    checkIpUtil.cachedModels.remove(entry.getKey());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            ConfigDetail configDetail = null;
            String ConfigText = preferences.getString("ConfigText", "");
            if (!TextUtils.isEmpty(ConfigText)){
                Gson gson = new Gson();
                try {
                    // An unparseable stored config is treated the same as having none.
                    configDetail = gson.fromJson(ConfigText, ConfigDetail.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String VERSION;

            // Without a usable stored VERSION the request asks with version "default" and
            // ConfigText is cleared, so a 304 reply has nothing to re-apply: Gson returns null for
            // empty text and applyConfig reports failure.
            if (configDetail == null || TextUtils.isEmpty(configDetail.VERSION)){
                VERSION = "default";
                ConfigText = "";
            }else {
                VERSION = configDetail.VERSION;
            }

            // True only once some response's config was applied; false means every endpoint
            // failed, and init then reports neither success nor error.
            boolean complete = pullConfig(mContext, VERSION, ConfigText, callback);
            if (complete) {
                DnsCache.getInstance().startTimer();
            }

            if (complete && callback != null) {
                DnsMonitor monitor = (DnsMonitor) callback;
                // startTime is reset on each initConfig call, so after a retry this duration
                // covers only the retried attempt.
                monitor.durationMillis = (System.currentTimeMillis() - monitor.startTime);
                LogUtil.info("dns_monitor", "config init success");
                monitor.onInitSuccess();
            }
        } catch (Exception e) {
            if (callback != null) {
                // Exceptions escaping the pull or the success reporting are mapped to an error
                // code, with -6 as the default.
                int errorCode = CommonUtils.mapExceptionToCode(e, -6);
                String msg = e.getMessage();
                ((DnsMonitor) callback).onInitError(errorCode, msg);

            }
            // 清空缓存的配置后重试一次
            Editor editor = preferences.edit();
            // commit returns whether the write reached disk; the retry runs only then and reads
            // empty ConfigText, so it requests with version "default".
            editor.putString("ConfigText", "");
            boolean success = editor.commit();
            if (success && tag) {
                tag = false;
                initConfig(mContext, callback);
            }
        }
    }

    /**
     * 完整功能说明：判断用户传入字符串是否为数字
     *
     * @param str
     * @return true为数字,false不是数字
     */
    public final boolean isNumeric(String str) {
        // Accepts an optional sign and digits with an optional fraction, or a bare fraction: "12",
        // "-3.5" and ".5" match, while "1e3", "abc" and "1,000" do not; null or empty returns
        // false before the regex.
        return !TextUtils.isEmpty(str) && str.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$");
    }

    /**
     * 完整功能说明：拼接域名获取配置
     */
    public final boolean pullConfig(Context mContext, String value, String ConfigText, InitCallback callback) {
        // The timestamp is sent in the URL path and compared with the "timestamp" field of each
        // reply; both rounds use the same value.
        String time = System.currentTimeMillis() + "";
        DnsCache dnsCache = DnsCache.getInstance();

        // Set only when a response arrived but its config could not be used; this flag alone
        // decides whether the second round runs.
        boolean error = false;

        ArrayList<String> arrayList = new ArrayList<>();
        String device = DnsCache.device;
        // ipv6 下时间戳不符时直接应用未加密的 rtn_data，故首轮只走 https
        String scheme = dnsCache.ipv6Flag ? "https://" : "http://";
        // Primary host first, then secondary; both carry the stored version with "e" appended, and
        // device falls back to "android".
        arrayList.add(scheme + dnsCache.primaryHost + "/linkeye-cloud/httpdns/v3/init/" + time
                + "?app=" + DnsCache.app + "&appId=" + DnsCache.appId
                + "&device=" + (device == null ? "android" : device) + "&version=" + value + "e");
        device = DnsCache.device;
        arrayList.add(scheme + dnsCache.secondaryHost + "/linkeye-cloud/httpdns/v3/init/" + time
                + "?app=" + DnsCache.app + "&appId=" + DnsCache.appId
                + "&device=" + (device == null ? "android" : device) + "&version=" + value + "e");

        // Endpoints are tried in order; the first config that applies returns true and skips the
        // rest.
        for (String key : arrayList) {
            CommonUtils.extractHost(key);
            RequestRecord record = new RequestRecord(key);

            if (callback != null) {
                DnsMonitor monitor = (DnsMonitor) callback;
                // requestStartTime is taken from the first request only, and each record is kept
                // in requestRecords under its URL.
                if (monitor.requestStartTime <= 0) {
                    monitor.requestStartTime = System.currentTimeMillis();
                }
                LogUtil.info("dns_monitor", "config request start");
                monitor.requestRecords.put(record.url, record);
            }

            try {
                Response response = DnsCacheHttpClient.getInstance().getWithCookie(key, null);
                // A failed HTTP status closes the response and moves to the next endpoint with
                // nothing reported and error unchanged.
                if (!response.isSuccessful()) {
                    response.close();
                }
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                record.errorCode = CommonUtils.mapExceptionToCode(e, -6);
                                record.errorMessage = e.getMessage();
                                System.currentTimeMillis();
                                ((DnsMonitor) callback).onRequestError(record);
                            }
                            error = true;
                            continue;
                        }
                        // optString yields "" for absent keys, so a reply without a timestamp
                        // never matches time.
                        String code = jsonObject.optString("rtn_code");
                        String timeNew = jsonObject.optString("timestamp");
                        String data = jsonObject.optString("rtn_data");
                        if (time.equals(timeNew)) {
                            // On 304 the cached ConfigText passed in by initConfig is applied
                            // again in place of a new payload.
                            if ("304".equals(code)) {
                                boolean success = applyConfig(mContext, ConfigText);
                                if (!success) {
                                    error = true;
                                    if (callback != null) {
                                        record.errorCode = -8;
                                        record.errorMessage = "parse error";
                                        System.currentTimeMillis();
                                        ((DnsMonitor) callback).onRequestError(record);
                                    }
                                    continue;
                                }
                                if (callback != null) {
                                    ((DnsMonitor) callback).onRequestSuccess(record);
                                }
                                return true;
                            } else if ("200".equals(code)) {
                                // On 200 rtn_data is decrypted first; empty plaintext counts as a
                                // failed reply but is not reported to the monitor.
                                String text = CommonUtils.decryptAes(mContext, data);
                                if (TextUtils.isEmpty(text)) {
                                    error = true;
                                    continue;
                                }
                                boolean success = applyConfig(mContext, text);
                                if (!success) {
                                    error = true;
                                    if (callback != null) {
                                        record.errorCode = -8;
                                        record.errorMessage = "parse error";
                                        ((DnsMonitor) callback).onRequestError(record);
                                    }
                                    continue;
                                }
                                if (callback != null) {
                                    ((DnsMonitor) callback).onRequestSuccess(record);
                                }
                                return true;
                            }
                        } else {
                            // With a mismatched timestamp only IPv6 mode with code 200 and
                            // non-empty rtn_data is accepted, applied without decryption; empty
                            // data there sets error, while every other mismatch is skipped without
                            // setting it.
                            if (DnsCache.getInstance().ipv6Flag) {
                                if ("200".equals(code)) {
                                    LogUtil.info("devtag", "DNSCacheConfig pullConfigFromServer: " + data);
                                    if (!TextUtils.isEmpty(data)) {
                                        boolean success = applyConfig(mContext, data);

                                        if (!success) {
                                            error = true;
                                            if (callback != null) {
                                                record.errorCode = -8;
                                                record.errorMessage = "parse error";
                                                ((DnsMonitor) callback).onRequestError(record);
                                            }
                                            continue;
                                        }
                                        if (callback != null) {
                                            ((DnsMonitor) callback).onRequestSuccess(record);
                                        }
                                        return true;
                                    }
                                    error = true;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Network, body and applyConfig exceptions land here with default code -9; they do
                // not set error, so a round in which every request throws returns false without
                // retrying.
                if (callback != null) {
                    record.errorCode = CommonUtils.mapExceptionToCode(e, -9);
                    record.errorMessage = e.getMessage();
                    System.currentTimeMillis();
                    ((DnsMonitor) callback).onRequestError(record);
                }
                LogUtil.verbose("DNSCacheConfig", "init error " + e);
                continue;
            }
        }
        // Example: primary times out and secondary returns HTTP 500, so error stays false and
        // false is returned; had secondary returned 200 with rtn_data that decrypts to empty text,
        // error would be true and the three endpoints below would be tried.
        if (!error) {
            return false;
        }

        // 首轮有响应但配置未能应用时，改用 https 及备用地址重试
        dnsCache = DnsCache.getInstance();
        // Same timestamp and version as the first round; both hosts now use https and the last
        // attempt goes to fallbackIp over http.
        ArrayList<String> proIpList = new ArrayList<>();
        device = DnsCache.device;
        proIpList.add("https://" + dnsCache.primaryHost + "/linkeye-cloud/httpdns/v3/init/" + time
                + "?app=" + DnsCache.app + "&appId=" + DnsCache.appId
                + "&device=" + (device == null ? "android" : device) + "&version=" + value + "e");
        device = DnsCache.device;
        proIpList.add("https://" + dnsCache.secondaryHost + "/linkeye-cloud/httpdns/v3/init/" + time
                + "?app=" + DnsCache.app + "&appId=" + DnsCache.appId
                + "&device=" + (device == null ? "android" : device) + "&version=" + value + "e");
        device = DnsCache.device;
        proIpList.add("http://" + dnsCache.fallbackIp + "/linkeye-cloud/httpdns/v3/init/" + time
                + "?app=" + DnsCache.app + "&appId=" + DnsCache.appId
                + "&device=" + (device == null ? "android" : device) + "&version=" + value + "e");
        for (int i = 0; i < proIpList.size(); i++) {
            String key = proIpList.get(i);
            CommonUtils.extractHost(key);
            RequestRecord record = new RequestRecord(key);
            // isLast is true only for the fallbackIp request; records in this round are not added
            // to requestRecords.
            record.isLast = i == proIpList.size() - 1;

            try {
                Response response = DnsCacheHttpClient.getInstance().getWithCookie(key, null);
                if (!response.isSuccessful()) {
                    response.close();
                }
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                record.errorCode = CommonUtils.mapExceptionToCode(e, -6);
                                record.errorMessage = e.getMessage();
                                System.currentTimeMillis();
                                ((DnsMonitor) callback).onRequestError(record);
                            }
                            continue;
                        }

                        String code = jsonObject.optString("rtn_code");
                        String timeNew = jsonObject.optString("timestamp");
                        String data = jsonObject.optString("rtn_data");
                        // This round accepts only a matching timestamp; it has no unencrypted IPv6
                        // path.
                        if (time.equals(timeNew)) {
                            if ("304".equals(code)) {
                                boolean success = applyConfig(mContext, ConfigText);
                                if (!success) {
                                    if (callback != null) {
                                        record.errorCode = -8;
                                        record.errorMessage = "parse error";
                                        System.currentTimeMillis();
                                        ((DnsMonitor) callback).onRequestError(record);
                                    }
                                    continue;
                                }
                                if (callback != null) {
                                    ((DnsMonitor) callback).onRequestSuccess(record);
                                }
                                return true;
                            } else if ("200".equals(code)) {
                                String text = CommonUtils.decryptAes(mContext, data);
                                if (TextUtils.isEmpty(text)) {
                                    continue;
                                }
                                boolean success = applyConfig(mContext, text);
                                if (!success) {
                                    if (callback != null) {
                                        record.errorCode = -8;
                                        record.errorMessage = "parse error";
                                        System.currentTimeMillis();
                                        ((DnsMonitor) callback).onRequestError(record);
                                    }
                                    continue;
                                }
                                if (callback != null) {
                                    ((DnsMonitor) callback).onRequestSuccess(record);
                                }
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (callback != null) {
                    record.errorCode = CommonUtils.mapExceptionToCode(e, -9);
                    record.errorMessage = e.getMessage();
                    System.currentTimeMillis();
                    ((DnsMonitor) callback).onRequestError(record);
                }
                LogUtil.verbose("DNSCacheConfig", "init error " + e);
                continue;
            }
        }
        // Every endpoint of both rounds failed, so initConfig neither starts the timer nor reports
        // success.
        return false;
    }

    /**
     * 完整功能说明：解析并应用配置
     */
    public boolean applyConfig(Context mContext, String text) {
        ConfigDetail configDetail = null;
        Gson gson = new Gson();
        try {
            // Any Gson failure leaves configDetail null and returns false, which pullConfig
            // reports as a parse error with code -8.
            Object object = gson.fromJson(text, (Type) ConfigDetail.class);
            configDetail = (ConfigDetail) CommonUtils.wrapPrimitiveClass(ConfigDetail.class).cast(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (configDetail == null) {
            return false;
        }
        // The lock belongs to this instance while the values written are static or singleton
        // fields; it serializes applyConfig calls made on the same DnsCacheConfig.
        synchronized (this) {
            ConfigDetail config = configDetail;

            // Numeric settings are copied only when the string passes isNumeric, so a missing or
            // malformed value keeps the previous setting.
            if (isNumeric(config.LOG_COMPRESS_TIMER)) {
                DnsConfig.failureCount = Integer.valueOf(config.LOG_COMPRESS_TIMER);
            }

            if (isNumeric(config.SCHEDULE_TIMER_INTERVAL)) {
                DnsConfig.cacheTtlMillis = Integer.valueOf(config.SCHEDULE_TIMER_INTERVAL);
            }

            if (isNumeric(config.IP_CHECK_RETRY_INTERVAL)) {
                // This also sets the window that RequestThrottle.isThrottled compares elapsed time
                // against.
                DnsCache.getInstance().requestThrottle.windowMillis = Integer.valueOf(config.IP_CHECK_RETRY_INTERVAL);
            }

            if (isNumeric(config.SCHEDULE_SPEED_INTERVAL)) {
                SpeedScheduler.speedInterval = Integer.valueOf(config.SCHEDULE_SPEED_INTERVAL);
            }

            if (isNumeric(config.IP_OVERDUE_DELAY)) {
                DnsIpCache.getInstance().overdueDelay = Integer.valueOf(config.IP_OVERDUE_DELAY);
            }

            if (isNumeric(config.SPEEDTEST_PLUGIN_NUM)) {
                // Plugin weights are parsed as floats, so fractional values such as "0.5" are
                // kept.
                PluginWeights.speedTestWeight = Float.valueOf(config.SPEEDTEST_PLUGIN_NUM);
            }

            if (isNumeric(config.PRIORITY_PLUGIN_NUM)) {
                PluginWeights.priorityWeight = Float.valueOf(config.PRIORITY_PLUGIN_NUM);
            }

            if (isNumeric(config.SUCCESSNUM_PLUGIN_NUM)) {
                PluginWeights.successNumWeight = Float.valueOf(config.SUCCESSNUM_PLUGIN_NUM);
            }

            if (isNumeric(config.ERRNUM_PLUGIN_NUM)) {
                PluginWeights.errNumWeight = Float.valueOf(config.ERRNUM_PLUGIN_NUM);
            }

            if (isNumeric(config.SUCCESSTIME_PLUGIN_NUM)) {
                PluginWeights.successTimeWeight = Float.valueOf(config.SUCCESSTIME_PLUGIN_NUM);
            }

            if (isNumeric(config.RETRY_IP_NUMBER)) {
                DnsConfig.retryInterval = Integer.valueOf(config.RETRY_IP_NUMBER);
            }

            if (isNumeric(config.DOMAIN_MAX_IP_NUMBER)) {
                DnsConfig.ipMode = Integer.valueOf(config.DOMAIN_MAX_IP_NUMBER);
            }

            if (isNumeric(config.RETRY_COUNT_PER_REQUEST)) {
                DnsConfig.maxRetries = Integer.valueOf(config.RETRY_COUNT_PER_REQUEST);
            }

            if (isNumeric(config.LOSE_CON_INIT_DUR)) {
                // Applied only above 60000: "90000" is taken, while "30000" leaves the old value.
                if (Integer.valueOf(config.LOSE_CON_INIT_DUR) > 60000) {
                    DnsConfig.requestCount = Integer.valueOf(config.LOSE_CON_INIT_DUR);
                }
            }

            // Each switch is true only for the exact string "1"; "true" or "01" turn it off.
            DnsCache.getInstance().pollingFlag = config.HTTPDNS_SWITCH.equals("1");

            //日志开关
            DnsConfig.debugMode = "1".equals(config.ERROR_LOG_SWITCH);

            DnsConfig.initialized = "1".equals(config.SPEED_TEST_SWITCH);

            DnsConfig.myHttpServerEnabled = (config.IS_MY_HTTP_SERVER.equals("1"));

            DnsConfig.dnspodEnabled = (config.IS_DNSPOD_SERVER.equals("1"));

            DnsConfig.udpEnabled = (config.IS_UDPDNS_SERVER.equals("1"));

            DnsConfig.dnspodUrl = config.DNSPOD_SERVER_API;

            DnsConfig.udpServer = config.UDPDNS_SERVER_API;

            IpSorter.sortEnabled = (config.IS_SORT.equals("1"));

            //清空
            splits.clear();
            // Both lists are emptied before refilling, so each applied config fully replaces the
            // previous domain and server lists.
            DnsConfig.linkeyeHosts.clear();

            DnsCache.getInstance().config.updateDomainDetails(config.DOMAIN_DETAILS);

            //写入
            splits.addAll(config.DOMAIN_SUPPORT_LIST);
            DnsConfig.linkeyeHosts.addAll(config.HTTPDNS_SERVER_API);

            // extraParams is merged rather than cleared, so keys from an earlier config stay
            // unless overwritten.
            DnsConfig.extraParams.putAll(config.PCDN_MAP);
        }

        Editor editor;
        // Main and player processes keep separate stores chosen by isMainProcess; apply writes to
        // disk asynchronously.
        if (DnsCache.isMainProcess) {
            editor = mContext.getSharedPreferences("HttpDNSConstantsJson_main", Context.MODE_PRIVATE).edit();
        } else {
            editor = mContext.getSharedPreferences("HttpDNSConstantsJson_player", Context.MODE_PRIVATE).edit();
        }

        editor.putString("ConfigText", text);
        editor.apply();
        // Returns true once the text is stored in memory, whether or not the later disk write
        // succeeds.
        return true;
    }
}
