/*
 * Resolves a host by building the DNS providers configured for its domain, ordering them by
 * priority and taking the first non-null answer, with the default addresses appended to the main
 * list. When the static speedTestEnabled flag is set and local DNS gave the answer, it also merges
 * IPv4 results from the UDP "114" source. It then drops duplicate IPs, times a TCP connect to port
 * 80 for each IP and sorts the list. Connect times go into the static rttCache, which every
 * instance shares and reuses for five minutes per IP.
 */
package app.dns;

import app.dns.provider.DnspodProvider;
import app.dns.provider.LinkeyeProvider;
import app.dns.provider.LocalDnsProvider;
import app.dns.provider.UdpDnsProvider;
import app.dnscache.DnsCache;
import app.util.LogUtil;

import com.sina.util.dnscache.model.DomainDetail;
import com.sina.util.dnscache.model.HttpDnsPack;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DnsManager implements DnsService {
    /**
     * Keyed by IP string. resolve reuses an entry while it is younger than 300000 ms and removes
     * the IP once DnsCache throttles it.
     */
    public static ConcurrentHashMap<String, RttEntry> rttCache = new ConcurrentHashMap();
    public static boolean speedTestEnabled = false;
    public ArrayList<DnsProvider> providers = new ArrayList();

    public DnsManager() {
        new ArrayList<>();
    }

    /**
     * host is the name to resolve and hostQuery keys the domain detail. Returns null when there is
     * no detail, when no provider key is recognised, or when every enabled provider returns null.
     * synchronized because the providers field is cleared and rebuilt on each call.
     */
    public synchronized HttpDnsPack resolve(String host, String hostQuery) {
        this.providers.clear();
        DomainDetail httpDnsDomainDetail = DnsCache.getInstance().config.getDomainDetail(hostQuery);
        if (httpDnsDomainDetail != null) {
            // Each key picks a provider class and its value becomes that provider's priority. Keys
            // other than the four matched here are ignored.
            for (Map.Entry<String, Integer> next : httpDnsDomainDetail.DNS_PROVIDER_LIST.entrySet()) {
                if ("114".equals(next.getKey())) {
                    UdpDnsProvider udpDnsProvider = new UdpDnsProvider();
                    udpDnsProvider.priority = next.getValue().intValue();
                    udpDnsProvider.providerName = next.getKey();
                    // The per-domain IPv6 flag is applied only when the resolved name is the
                    // queried domain itself.
                    if (host.equals(hostQuery)) {
                        udpDnsProvider.ipv6Enabled = httpDnsDomainDetail.IPV6 == 1;
                    }
                    this.providers.add(udpDnsProvider);
                } else if ("linkeye".equals(next.getKey())) {
                    LinkeyeProvider linkeyeProvider = new LinkeyeProvider();
                    linkeyeProvider.priority = next.getValue().intValue();
                    linkeyeProvider.providerName = next.getKey();
                    this.providers.add(linkeyeProvider);
                } else if ("local".equals(next.getKey())) {
                    LocalDnsProvider localDnsProvider = new LocalDnsProvider();
                    localDnsProvider.priority = next.getValue().intValue();
                    localDnsProvider.providerName = next.getKey();
                    if (host.equals(hostQuery)) {
                        localDnsProvider.ipv6Enabled = httpDnsDomainDetail.IPV6 == 1;
                    }
                    this.providers.add(localDnsProvider);
                } else if ("dnspod".equals(next.getKey())) {
                    DnspodProvider dnspodProvider = new DnspodProvider();
                    dnspodProvider.priority = next.getValue().intValue();
                    dnspodProvider.providerName = next.getKey();
                    this.providers.add(dnspodProvider);
                }
            }
        }
        if (this.providers.size() == 0) {
            return null;
        }
        // highest priority first
        Collections.sort(this.providers, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                DnsProvider a = (DnsProvider) o1;
                DnsProvider b = (DnsProvider) o2;
                return (a == null || b == null) ? 0 : b.getPriority() - a.getPriority();
            }
        });
        String providerName = "";
        HttpDnsPack httpDnsPack = null;
        boolean needExtra114 = false;
        // use the first enabled provider that returns a result
        for (int i = 0; i < this.providers.size(); i++) {
            DnsProvider provider = this.providers.get(i);
            if (provider == null || !provider.isEnabled()) {
                continue;
            }
            // A null answer lets the next provider try. After the loop httpDnsPack is either the
            // winner's pack or null.
            httpDnsPack = provider.query(host);
            if (httpDnsPack == null) {
                continue;
            }
            providerName = provider.getClass().getSimpleName();
            int count2 = 0;
            if (httpDnsPack.xmcdns != null && httpDnsPack.xmcdns.length > 0) {
                count2 = httpDnsPack.xmcdns.length;
            }
            // append the default ips to xmcdns
            HttpDnsPack.IP[] ips2 = new HttpDnsPack.IP[((httpDnsPack.defaultxmcdns == null || httpDnsPack.defaultxmcdns.length <= 0) ? count2 : httpDnsPack.defaultxmcdns.length + count2)];
            if (httpDnsPack.xmcdns != null && httpDnsPack.xmcdns.length > 0) {
                for (int count3 = 0; count3 < httpDnsPack.xmcdns.length; count3++) {
                    ips2[count3] = httpDnsPack.xmcdns[count3];
                }
            }
            if (httpDnsPack.defaultxmcdns != null && httpDnsPack.defaultxmcdns.length > 0) {
                for (int count = 0; count < httpDnsPack.defaultxmcdns.length; count++) {
                    ips2[count2 + count] = httpDnsPack.defaultxmcdns[count];
                }
            }
            httpDnsPack.xmcdns = ips2;
            // The extra 114 merge below is done only when the system resolver supplied the answer.
            needExtra114 = provider instanceof LocalDnsProvider;
            break;
        }
        try {
            // With speed testing off, the merged pack is returned as it is.
            if (speedTestEnabled) {
                long beforeTime = System.currentTimeMillis();
                int count3 = 0;
                if (httpDnsPack != null) {
                    if (httpDnsPack.xmcdns != null && httpDnsPack.xmcdns.length > 0) {
                        count3 = httpDnsPack.xmcdns.length;
                    }
                    LogUtil.verbose("DnsManager", "first dns (" + providerName + ")request ip:" + httpDnsPack);
                }
                if (needExtra114) {
                    // IPv4-only query whose addresses are checked under the tag "114" and appended
                    // after the existing ones.
                    HttpDnsPack httpRequest = new UdpDnsProvider().queryFiltered(host, "114");
                    if (!(httpRequest == null || httpRequest.xmcdns == null || httpRequest.xmcdns.length <= 0)) {
                        int count2 = httpRequest.xmcdns.length;
                        HttpDnsPack.IP[] ips = new HttpDnsPack.IP[(count3 + count2)];
                        System.arraycopy(httpDnsPack.xmcdns, 0, ips, 0, count3);
                        System.arraycopy(httpRequest.xmcdns, 0, ips, count3, count2);
                        httpDnsPack.xmcdns = ips;
                        LogUtil.verbose("DnsManager", "merge 114 dns (114)request ip:" + httpDnsPack);
                    }
                }
                // drop duplicate ips
                if (!(httpDnsPack == null || httpDnsPack.xmcdns == null || httpDnsPack.xmcdns.length <= 0)) {
                    // Keyed by IP string, so a later duplicate replaces an earlier one: [a, b, a]
                    // becomes two entries. The order then follows the map's iteration, and the
                    // array is re-sorted below.
                    ConcurrentHashMap<String, HttpDnsPack.IP> uniqueIPs = new ConcurrentHashMap();
                    for (int m = 0; m < httpDnsPack.xmcdns.length; m++) {
                        uniqueIPs.put(httpDnsPack.xmcdns[m].ip, httpDnsPack.xmcdns[m]);
                    }
                    HttpDnsPack.IP[] ips3 = new HttpDnsPack.IP[uniqueIPs.size()];
                    int index = 0;
                    for (Map.Entry<String, HttpDnsPack.IP> entry : uniqueIPs.entrySet()) {
                        int index2 = index + 1;
                        ips3[index] = entry.getValue();
                        index = index2;
                    }
                    httpDnsPack.xmcdns = ips3;
                }
                // measure the connect time to port 80 of each ip and sort by it
                if (!(httpDnsPack == null || httpDnsPack.xmcdns == null || httpDnsPack.xmcdns.length <= 0)) {
                    for (int i3 = 0; i3 < httpDnsPack.xmcdns.length; i3++) {
                        try {
                            String ip = httpDnsPack.xmcdns[i3].ip;
                            // A throttled IP is not timed and keeps whatever rtt it already had.
                            if (DnsCache.getInstance().requestThrottle.isThrottled(ip)) {
                                rttCache.remove(ip);
                                LogUtil.verbose("DnsManager", "ip in darkroom :" + ip);
                            } else {
                                if (rttCache.containsKey(ip)) {
                                    RttEntry cachedEntry = rttCache.get(ip);
                                    // 300000 ms is five minutes. An older entry is measured again.
                                    if (cachedEntry != null && System.currentTimeMillis() - cachedEntry.timestamp < 300000) {
                                        httpDnsPack.xmcdns[i3].rtt = cachedEntry.rtt;
                                        LogUtil.verbose("DnsManager", "ip in test cache :" + ip);
                                        continue;
                                    }
                                }
                                long testTime = System.currentTimeMillis();
                                Socket socket = new Socket();
                                try {
                                    // Connect timeout is 5000 ms. A failed connect throws to the
                                    // catch below, which leaves that IP's rtt and cache entry
                                    // unchanged and moves on to the next IP.
                                    socket.connect(new InetSocketAddress(ip, 80), 5000);
                                } finally {
                                    // Closes the socket whether the connect succeeded or not.
                                    socket.close();
                                }
                                long rtt = System.currentTimeMillis() - testTime;
                                httpDnsPack.xmcdns[i3].rtt = rtt;
                                RttEntry rttEntry = new RttEntry();
                                rttEntry.rtt = rtt;
                                rttEntry.timestamp = System.currentTimeMillis();
                                rttCache.put(ip, rttEntry);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Ordering comes from IP's own Comparable implementation.
                    Arrays.sort(httpDnsPack.xmcdns);
                    LogUtil.verbose("DnsManager", "114 & test cost time " + (System.currentTimeMillis() - beforeTime));
                    String sortInfo = "sort over dns :" + httpDnsPack;
                    return httpDnsPack;
                }
            }
            return httpDnsPack;
        } catch (Throwable e) {
            LogUtil.verbose("DnsManager", "exception " + e);
            e.printStackTrace();
            return httpDnsPack;
        }
    }

    /**
     * Measured connect time in milliseconds, and the wall-clock time it was taken, for the reuse
     * window.
     */
    public static class RttEntry {
        public long rtt;
        public long timestamp;
    }
}
