/*
 * Decides whether an IP address is usable for a domain, answering from in-memory verdicts when it
 * can and otherwise asking check servers over HTTP. One shared instance holds two maps from ip to
 * CheckModel. cachedModels is written as JSON to the DnsCache preferences after each new server
 * verdict. sessionModels is filled with the same objects. checkIp is synchronized, so concurrent
 * checks run one at a time. It tries the primary check URLs in order, then a fallback list only if
 * some primary reply parsed to nothing, and it sends a report for negative verdicts when
 * reportEnabled is set.
 */
package com.sina.util.dnscache.net;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.dnscache.DnsCache;
import app.net.http.DnsCacheHttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CheckIpUtil {
    /**
     * Set once by getInstance. It is volatile so that a thread seeing a non-null value also sees a
     * fully constructed object, which the unlocked first test in getInstance depends on.
     */
    public static volatile CheckIpUtil instance;
    /**
     * Verdicts are keyed by ip alone, so a verdict recorded while checking one domain is reused
     * for any other domain on the same ip. The whole map is serialized into the preferences after
     * every new server verdict.
     */
    public ConcurrentHashMap<String, CheckModel> cachedModels;
    /**
     * Receives the same CheckModel objects as cachedModels. checkIp reads it only when the cached
     * verdict for an ip is not "true".
     */
    public ConcurrentHashMap<String, CheckModel> sessionModels;
    /**
     * Off after construction. When true, a parsed server verdict other than "true" triggers a
     * report POST.
     */
    public boolean reportEnabled;

    public static class ReportBody {

        public ReportBody() {
            new ArrayList<ReportEntry>();
        }
    }
    public class ReportEntry {
        public ReportEntry() {
            new HashMap<String, String>();
        }
    }
    /**
     * Holds one server verdict for an ip. check is compared case-insensitively with "true" and
     * "false", so "TRUE" counts as usable, while null or any other text matches neither.
     */
    public class CheckModel {
        public String ip;
        public String check;
        public String realCheck;
    }

    public CheckIpUtil() {
        cachedModels = new ConcurrentHashMap<String, CheckModel>();
        sessionModels = new ConcurrentHashMap<String, CheckModel>();
        reportEnabled = false;
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the class lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static CheckIpUtil getInstance() {
        if (instance == null) {
            synchronized (CheckIpUtil.class) {
                if (instance == null) {
                    instance = new CheckIpUtil();
                }
            }
        }
        return instance;

    }

    /**
     * 域名在这个ip上 是不是可以使用
     * 先根据缓存 记录 进行本地判定 是不是可用的ip
     * 缓存和本次会话中都没有可用的判定时 去服务器重新校验
     *
     * @param ip 待校验的ip
     * @param domain 域名
     * @param provider 服务商, 作为请求头发送
     * @return ip是否可用
     */
    public synchronized boolean checkIp(String ip,String domain,String provider) {
        // A null or empty ip or domain returns false without touching the maps or the network.
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(domain)) {
            return false;
        }
        try {
            Object cachedModel = cachedModels.get(ip);
            // The local answer works in order. A cached "true" wins outright; otherwise a session
            // "false" or "true" decides. A missing cached entry, a missing session entry, or a
            // check value that is neither word falls through to the network.
            if (cachedModel != null) {
                if (cachedModel instanceof CheckModel) {
                    CheckModel checkModel = (CheckModel) cachedModel;
                    if ("true".equalsIgnoreCase(checkModel.check)) {
                        return true;
                    } else {
                        CheckModel temp = sessionModels.get(ip);
                        if (temp != null) {
                            if ("false".equalsIgnoreCase(temp.check)) {
                                return false;
                            }
                            if ("true".equalsIgnoreCase(temp.check)) {
                                return true;
                            }
                        }

                    }
                }
            }
            // The query parameters and the provider header are built once and reused for every
            // primary and fallback request below.
            HashMap<String, String> params = new HashMap<>();
            params.put("ip", ip);
            params.put("domain", domain);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("provider", provider);

            List<String> urls = DnsCache.getInstance().buildHttpCheckUrls();
            boolean useFallbackUrls = false;
            // Each primary URL is tried in order and a "true" verdict returns at once. A non-true
            // verdict is still cached, and the loop moves on to the next URL, whose verdict then
            // replaces the stored one.
            for (String url : urls) {
                try {
                    Response response = DnsCacheHttpClient.getInstance().getWithHeaders(url, params,headers);
                    // An unsuccessful response is closed and yields no verdict for this URL.
                    if (!response.isSuccessful()) {
                        response.close();
                    }
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            // string() reads the whole body. An empty body counts as no answer and
                            // does not set useFallbackUrls.
                            String responser = body.string();
                            if (!TextUtils.isEmpty(responser)) {
                                Gson json = new Gson();
                                Map<String, String> ipResult;
                                try {
                                    ipResult = json.fromJson(responser, new TypeToken<HashMap<String, String>>() {
                                    }.getType());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ipResult = null;
                                }
                                // Reached only for a successful, non-empty body. If that body
                                // fails to parse or maps nothing, useFallbackUrls is set so the fallback
                                // URLs are tried after this loop.
                                if (ipResult != null && ipResult.size() != 0) {
                                    String check = ipResult.get("check");
                                    String realCheck = ipResult.get("realCheck");
                                    // Example: the body {"check":"true","realCheck":"x"} gives a
                                    // model whose check is "true". It is stored in both maps,
                                    // persisted, and checkIp returns true.
                                    CheckModel checkModel = new CheckModel();
                                    checkModel.ip = ip;
                                    checkModel.check = check;
                                    checkModel.realCheck = realCheck;
                                    cachedModels.put(ip, checkModel);
                                    sessionModels.put(ip, checkModel);
                                    SharedPreferences sharedPreferences = DnsCache.getInstance().preferences;
                                    // The whole cachedModels map is written as one JSON string
                                    // under the dnscache_checked_ip key. apply() updates the
                                    // in-memory preferences at once and writes to disk
                                    // asynchronously.
                                    sharedPreferences.edit().putString("dnscache_checked_ip", json.toJson(cachedModels)).apply();


                                    if ("true".equalsIgnoreCase(check)) {
                                        return true;
                                    } else {
                                        // A report is sent only for a parsed verdict that is not
                                        // "true"; HTTP errors and empty or unparsable bodies send
                                        // nothing.
                                        if (reportEnabled) {
                                            //失败了的ip 报告
                                            ArrayList<ReportEntry> entries = new ArrayList<>();
                                            HashMap<String, String> records = new HashMap<>();
                                            records.put("type", "httpdns_check_ip");
                                            records.put("domain", domain);
                                            records.put("fail_ip", ip);
                                            records.put("check_ts", System.currentTimeMillis() + "");
                                            records.put("provider", provider);
                                            // 上报实体不携带以上记录
                                            ReportEntry reportEntry = new ReportEntry();
                                            System.currentTimeMillis();
                                            entries.add(reportEntry);
                                            ReportBody reportBody = new ReportBody();
                                            new ArrayList<>(entries);
                                            System.currentTimeMillis();
                                            String reportJson = json.toJson(reportBody);
                                            String reportUrl = "http://collector.example/api/v1/realtime";
                                            // The outcome of the POST is not inspected, and the
                                            // loop then continues with the next primary URL.
                                            DnsCacheHttpClient.getInstance().postCompressed(reportUrl, reportJson);
                                        }
                                    }
                                } else {
                                    // Example: a successful body of "{}" parses to an empty map
                                    // and lands here. The flag is never cleared within the loop,
                                    // so one such reply among the primaries is enough to run the
                                    // fallback pass.
                                    useFallbackUrls = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure on one primary URL is logged, and the remaining URLs are still
                    // tried.
                    e.printStackTrace();
                }
            }
            // Reached only when no primary URL returned "true". Replies here are handled like
            // primary ones, except that an empty or unparsable reply simply moves on to the next
            // fallback URL.
            if (useFallbackUrls) {
                // 服务校验结果为空时, 改用备用校验地址
                List<String> fallbackUrls = DnsCache.getInstance().buildCheckUrls();
                for (String url : fallbackUrls) {
                    // There is no per-URL try here, so an exception from any fallback request
                    // jumps to the outer catch. checkIp then returns false without trying the
                    // remaining URLs.
                    Response response = DnsCacheHttpClient.getInstance().getWithHeaders(url, params,headers);
                    if (!response.isSuccessful()) {
                        response.close();
                    }
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            String responser = body.string();
                            if (!TextUtils.isEmpty(responser)) {
                                Gson json = new Gson();
                                Map<String, String> ipResult;
                                try {
                                    ipResult = json.fromJson(responser, new TypeToken<HashMap<String, String>>() {
                                    }.getType());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ipResult = null;
                                }
                                if (ipResult != null && ipResult.size() != 0) {
                                    String check = ipResult.get("check");
                                    String realCheck = ipResult.get("realCheck");
                                    CheckModel checkModel = new CheckModel();
                                    checkModel.ip = ip;
                                    checkModel.check = check;
                                    checkModel.realCheck = realCheck;
                                    // Fallback verdicts overwrite the cached and session entries
                                    // and are persisted, just as primary verdicts are.
                                    cachedModels.put(ip, checkModel);
                                    sessionModels.put(ip, checkModel);
                                    SharedPreferences sharedPreferences = DnsCache.getInstance().preferences;
                                    sharedPreferences.edit().putString("dnscache_checked_ip", json.toJson(cachedModels)).apply();


                                    if ("true".equalsIgnoreCase(check)) {
                                        return true;
                                    } else {
                                        if (reportEnabled) {
                                            //失败了的ip 报告
                                            ArrayList<ReportEntry> entries = new ArrayList<>();
                                            HashMap<String, String> records = new HashMap<>();
                                            records.put("type", "httpdns_check_ip");
                                            records.put("domain", domain);
                                            records.put("fail_ip", ip);
                                            records.put("check_ts", System.currentTimeMillis() + "");
                                            records.put("provider", provider);
                                            // 上报实体不携带以上记录
                                            ReportEntry reportEntry = new ReportEntry();
                                            System.currentTimeMillis();
                                            entries.add(reportEntry);
                                            ReportBody reportBody = new ReportBody();
                                            new ArrayList<>(entries);
                                            System.currentTimeMillis();
                                            String reportJson = json.toJson(reportBody);
                                            String reportUrl = "http://collector.example/api/v1/realtime";
                                            DnsCacheHttpClient.getInstance().postCompressed(reportUrl, reportJson);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no server said "true": every request failed, every reply was empty, or
        // every verdict was negative. A negative verdict stays cached, so a later call whose
        // session entry says "false" returns here without a request.
        return false;
    }
}
