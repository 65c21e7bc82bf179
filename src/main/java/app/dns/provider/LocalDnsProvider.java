/*
 * Resolves through the system resolver with InetAddress.getAllByName. It keeps IPv4 addresses
 * unless DnsConfig.ipMode is 3, and keeps at most one valid IPv6 address, placed first, when the
 * mode allows it and IPv6 is enabled for this lookup or the host is in DnsCache's domainList.
 * Survivors pass CheckIpUtil and get a fixed ttl of "60". The provider is always enabled, and the
 * method returns null when nothing survives or the lookup throws.
 */
package app.dns.provider;

import app.dns.DnsConfig;
import app.dns.DnsProvider;
import app.dnscache.DnsCache;
import app.util.LogUtil;
import app.utils.CommonUtils;

import com.sina.util.dnscache.model.HttpDnsPack;
import com.sina.util.dnscache.model.HttpDnsPack.IP;
import com.sina.util.dnscache.net.CheckIpUtil;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalDnsProvider implements DnsProvider {
    public int priority;
    public boolean ipv6Enabled;
    public String providerName;

    @Override
    public int getPriority() {
        return this.priority;
    }

    @Override
    public HttpDnsPack query(String hostName) {
        try {

            InetAddress[] localAddresses = InetAddress.getAllByName(hostName);
            boolean ipv6Exists = false;
            List<String> ips = new ArrayList();
            int ipMode = DnsConfig.ipMode;

            for (InetAddress inetAddress : localAddresses) {
                if ((inetAddress instanceof Inet4Address)) {
                    // Mode 3 drops IPv4 addresses.
                    if (ipMode != 3) {
                        ips.add(inetAddress.getHostAddress());
                    }
                } else if ((inetAddress instanceof Inet6Address) && (ipMode != 1) && ((this.ipv6Enabled) || (DnsCache.getInstance().domainList.contains(hostName))) && (!ipv6Exists) && (CommonUtils.isValidTag(inetAddress.getHostAddress()))) {
                    ipv6Exists = true;
                    // at most one IPv6 address, placed first
                    ips.add(0, inetAddress.getHostAddress());
                }
            }
            Iterator it = ips.iterator();
            while (it.hasNext()) {
                LogUtil.verbose("printipv6", "LocalDns domain " + hostName + " ip : " + ((String) it.next()));
            }
            if (ips.size() > 0) {
                HttpDnsPack httpRequest = new HttpDnsPack();
                httpRequest.domain = hostName;
                httpRequest.xmcdns = new IP[0];
                List<IP> ipArrays = new ArrayList();
                for (int j = 0; j < ips.size(); j++) {
                    if (CheckIpUtil.getInstance().checkIp(ips.get(j), hostName, this.providerName)) {
                        IP ipObject = new IP();
                        ipObject.ip = ips.get(j);
                        // InetAddress gives no record TTL, so every address gets the same fixed
                        // value.
                        ipObject.ttl = "60";
                        ipArrays.add(ipObject);
                    }
                }
                if (ipArrays.size() == 0) {
                    return null;
                }
                IP[] ipArr = new IP[ipArrays.size()];
                ipArrays.toArray(ipArr);
                httpRequest.xmcdns = ipArr;
                return httpRequest;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isEnabled() {
        // Ignores the DnsConfig switches, so this provider takes part whenever the domain lists
        // it.
        return true;
    }
}
