package app.dnscache.cache;

import android.text.TextUtils;

import com.sina.util.dnscache.model.DomainModel;
import com.sina.util.dnscache.model.HttpDnsPack;
import com.sina.util.dnscache.model.IpModel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 内存里的域名解析结果，按域名存放。
 */
public class DnsIpCache extends DnsStorage {

    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile DnsIpCache instance;

    public ConcurrentHashMap<String, DomainModel> domainMap = new ConcurrentHashMap<>();
    /**
     * The same map object as domainMap under a second name, so a write through either is seen
     * through both.
     */
    public Map<String, DomainModel> domainModels = domainMap;
    public List<String> fixedDomains = new CopyOnWriteArrayList<>();
    /**
     * 结果的有效期，毫秒。
     */
    public long expireTime = 10 * 60 * 1000;
    /**
     * 过期后仍可使用的秒数（来自服务端配置）。
     */
    public int overdueDelay;

    /**
     * The first check skips the lock once the instance exists; the second, under the lock, keeps
     * two racing threads from each building one.
     */
    public static DnsIpCache getInstance() {
        if (instance == null) {
            synchronized (DnsIpCache.class) {
                if (instance == null) {
                    instance = new DnsIpCache();
                }
            }
        }
        return instance;
    }

    public static DnsIpCache create() {
        return getInstance();
    }

    public boolean isDomainValid(String domain) {
        DomainModel model = TextUtils.isEmpty(domain) ? null : domainMap.get(domain);
        // model.time holds epoch millis as a string. With the default 600000 ms, an entry stored 9
        // minutes ago is valid and one stored 11 minutes ago is not; a non-numeric time throws
        // NumberFormatException.
        return model != null && System.currentTimeMillis() - Long.parseLong(model.time) <= expireTime;
    }

    public DomainModel toDomainModel(HttpDnsPack pack) {
        DomainModel model = new DomainModel();
        model.domain = pack.domain;
        model.time = String.valueOf(System.currentTimeMillis());
        // xmcdns is used when it has at least one entry, otherwise defaultxmcdns; if that is null
        // too, the model has no IPs.
        HttpDnsPack.IP[] ips = pack.xmcdns != null && pack.xmcdns.length > 0 ? pack.xmcdns : pack.defaultxmcdns;
        if (ips != null) {
            for (HttpDnsPack.IP ip : ips) {
                IpModel ipModel = new IpModel();
                ipModel.ip = ip.ip;
                ipModel.ttl = ip.ttl;
                model.ipModelArr.add(ipModel);
            }
        }
        // A null or empty domain still yields a model, but it is not cached.
        if (!TextUtils.isEmpty(model.domain)) {
            domainMap.put(model.domain, model);
        }
        return model;
    }
}
