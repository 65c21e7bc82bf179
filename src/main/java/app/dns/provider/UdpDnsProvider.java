/*
 * Queries the DNS server in DnsConfig.udpServer through CommonUtils.queryIpv4 and queryIpv6, as
 * DnsConfig.ipMode selects. At most one IPv6 address is moved to the front, and each address is
 * checked with CheckIpUtil and given the answer's TTL. queryFiltered is an IPv4-only variant that
 * checks addresses under a caller-given tag instead of providerName. DnsManager uses it to merge
 * results under "114".
 */
package app.dns.provider;

import app.dns.DnsConfig;
import app.dns.DnsProvider;
import app.dnscache.DnsCache;
import app.dnscache.lookup.entity.DnsResult;
import app.util.LogUtil;
import app.utils.CommonUtils;

import com.sina.util.dnscache.model.HttpDnsPack;
import com.sina.util.dnscache.model.HttpDnsPack.IP;
import com.sina.util.dnscache.net.CheckIpUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UdpDnsProvider implements DnsProvider {
    public boolean ipv6Enabled;
    public int priority;
    public String providerName;

    @Override
    public int getPriority() {
        return this.priority;
    }

    @Override
    public boolean isEnabled() {
        return DnsConfig.udpEnabled;
    }

    @Override
    public HttpDnsPack query(String hostName) {
        try {
            DnsResult dnsAnswer = null;
            int ipMode = DnsConfig.ipMode;
            // Mode 2 takes the IPv4 answer and, if IPv6 is enabled here or the host is in
            // domainList, prepends the first IPv6 address that is valid.
            if (ipMode == 2) {
                dnsAnswer = CommonUtils.queryIpv4(DnsConfig.udpServer, hostName);
                if (this.ipv6Enabled || DnsCache.getInstance().domainList.contains(hostName)) {
                    // put the first usable IPv6 address in front
                    boolean ipv6Exists = false;
                    Iterator it = CommonUtils.queryIpv6(DnsConfig.udpServer, hostName).addresses.iterator();
                    while (it.hasNext()) {
                        String ipv6 = (String) it.next();
                        if (CommonUtils.isIpv6Address(ipv6)) {
                            if (!ipv6Exists) {
                                if (CommonUtils.isValidTag(ipv6)) {
                                    ipv6Exists = true;
                                    // Inserted into the IPv4 answer's own list. IPv4 [a, b] and
                                    // IPv6 [x, y] with x valid give [x, a, b].
                                    dnsAnswer.addresses.add(0, ipv6);
                                }
                            }
                        }
                    }
                }
            } else if (ipMode == 1) {
                dnsAnswer = CommonUtils.queryIpv4(DnsConfig.udpServer, hostName);
            } else if (ipMode == 3 && (this.ipv6Enabled || DnsCache.getInstance().domainList.contains(hostName))) {
                dnsAnswer = CommonUtils.queryIpv6(DnsConfig.udpServer, hostName);
                for (String ipv6 : dnsAnswer.addresses) {
                    if (CommonUtils.isIpv6Address(ipv6) && CommonUtils.isValidTag(ipv6)) {
                        // Moves the chosen address to index 0. The break right after is needed
                        // because changing the list under a for-each would throw
                        // ConcurrentModificationException on the next step.
                        dnsAnswer.addresses.remove(ipv6);
                        dnsAnswer.addresses.add(0, ipv6);
                        break;
                    }
                }
            }
            if (dnsAnswer == null) {
                return null;
            }
            Iterator it2 = dnsAnswer.addresses.iterator();
            while (it2.hasNext()) {
                LogUtil.verbose("printipv6", "UdpDns domain " + hostName + " ip : " + ((String) it2.next()));
            }
            // An answer with no addresses counts as no answer.
            if (dnsAnswer.addresses.size() <= 0) {
                return null;
            }
            HttpDnsPack httpRequest = new HttpDnsPack();
            // One TTL from the answer is shared by every address.
            String ttl = String.valueOf(dnsAnswer.ttl);
            httpRequest.domain = hostName;
            httpRequest.xmcdns = new IP[0];
            List<IP> ips = new ArrayList();
            for (int j = 0; j < dnsAnswer.addresses.size(); j++) {
                if (CheckIpUtil.getInstance().checkIp(dnsAnswer.addresses.get(j), hostName, this.providerName)) {
                    IP ipObject = new IP();
                    ipObject.ip = dnsAnswer.addresses.get(j);
                    ipObject.ttl = ttl;
                    ips.add(ipObject);
                }
            }
            // All addresses rejected gives null rather than an empty pack.
            if (ips.size() == 0) {
                return null;
            }
            IP[] ipArr = new IP[ips.size()];
            ips.toArray(ipArr);
            httpRequest.xmcdns = ipArr;
            return httpRequest;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * IPv4 only, whatever ipMode is. path is passed to checkIp where query passes providerName.
     */
    public HttpDnsPack queryFiltered(String hostName, String path) {
        try {
            DnsResult dnsAnswer = CommonUtils.queryIpv4(DnsConfig.udpServer, hostName);
            // A null answer throws here and is caught, giving null like an empty one.
            if (dnsAnswer.addresses.size() <= 0) {
                return null;
            }
            HttpDnsPack httpRequest = new HttpDnsPack();
            String ttl = String.valueOf(dnsAnswer.ttl);
            httpRequest.domain = hostName;
            httpRequest.xmcdns = new IP[0];
            List<IP> ips = new ArrayList();
            for (int j = 0; j < dnsAnswer.addresses.size(); j++) {
                if (CheckIpUtil.getInstance().checkIp(dnsAnswer.addresses.get(j), hostName, path)) {
                    IP ipObject = new IP();
                    ipObject.ip = dnsAnswer.addresses.get(j);
                    ipObject.ttl = ttl;
                    ips.add(ipObject);
                }
            }
            if (ips.size() == 0) {
                return null;
            }
            IP[] ipArr = new IP[ips.size()];
            ips.toArray(ipArr);
            httpRequest.xmcdns = ipArr;
            return httpRequest;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
