/*
 * Keeps the per-host DomainDetail entries and a map from a name to a map of rule keys to values,
 * both in ConcurrentHashMap so other threads see updates. Host lookups go through getDomainDetail
 * (queryDetail is the same call), and updateDomainDetails replaces the whole set at once.
 */
package app.dnscache;

import com.sina.util.dnscache.model.DomainDetail;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务端下发的各域名配置（DOMAIN_DETAILS），以及机房名到域名规则的映射。
 */
public class LocalDnsStore {

    public Map<String, DomainDetail> domainDetails = new ConcurrentHashMap<>();
    public Map<String, Map<String, String>> idcHostMap = new ConcurrentHashMap<>();

    /**
     * ConcurrentHashMap rejects null keys, so a null host returns null here instead of throwing.
     */
    public DomainDetail getDomainDetail(String host) {
        return host == null ? null : domainDetails.get(host);
    }

    public DomainDetail queryDetail(String host) {
        return getDomainDetail(host);
    }

    /**
     * The map is cleared before copying, so a null argument leaves it empty; between clear and
     * putAll a reader on another thread can briefly find no entries.
     */
    public void updateDomainDetails(Map<String, DomainDetail> details) {
        domainDetails.clear();
        if (details != null) {
            domainDetails.putAll(details);
        }
    }
}
