/*
 * Asks a list of HTTP servers in turn, appending the host to each URL and parsing the JSON body
 * into an HttpDnsPack with Gson. Both xmcdns and defaultxmcdns are filtered through CheckIpUtil.
 * The first server that yields an accepted address wins and is stored in lastServer, so later
 * queries on the same instance try that server first.
 */
package app.dns.provider;

import app.dns.DnsConfig;
import app.dns.DnsProvider;
import app.net.http.DnsCacheHttpClient;

import com.sina.util.dnscache.model.HttpDnsPack;
import com.sina.util.dnscache.model.HttpDnsPack.IP;
import com.sina.util.dnscache.net.CheckIpUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LinkeyeProvider implements DnsProvider {
    public String lastServer = "";
    public int priority;
    public String providerName;

    @Override
    public int getPriority() {
        return this.priority;
    }

    @Override
    public boolean isEnabled() {
        return DnsConfig.linkeyeEnabled;
    }

    @Override
    public HttpDnsPack query(String hostName) {
        boolean successFlag = false;
        HttpDnsPack httpRequest = null;
        ArrayList<String> linkeyeHosts = new ArrayList();
        // A local copy, so removing tried servers leaves the shared list intact.
        linkeyeHosts.addAll(DnsConfig.linkeyeHosts);
        // Loops until a pack is kept or the copy runs out, in which case the null pack is
        // returned.
        while (httpRequest == null) {
            try {
                if (linkeyeHosts.size() <= 0) {
                    return httpRequest;
                }
                // try the server that answered last time first
                int index = linkeyeHosts.indexOf(this.lastServer);
                String url;
                if (index != -1) {
                    // Each server is removed once taken, so it is tried at most once per query.
                    url = linkeyeHosts.remove(index);
                } else {
                    url = linkeyeHosts.remove(0);
                }
                String requestUrl = url + hostName;
                String data = DnsCacheHttpClient.getInstance().getString(requestUrl, null, null);
                httpRequest = new Gson().fromJson(data, HttpDnsPack.class);
                if (httpRequest != null) {
                    int i;
                    if (httpRequest.xmcdns != null) {
                        List<IP> xmcdnss = new ArrayList();
                        for (i = 0; i < httpRequest.xmcdns.length; i++) {
                            // Null entries and entries CheckIpUtil rejects are dropped.
                            if (!(httpRequest.xmcdns[i] == null || !CheckIpUtil.getInstance().checkIp(httpRequest.xmcdns[i].ip, hostName, this.providerName))) {
                                xmcdnss.add(httpRequest.xmcdns[i]);
                                successFlag = true;
                            }
                        }
                        // Nulled first and set again only when something passed, so a fully
                        // rejected list becomes null rather than empty.
                        httpRequest.xmcdns = null;
                        if (xmcdnss.size() > 0) {
                            IP[] ipArr = new IP[xmcdnss.size()];
                            xmcdnss.toArray(ipArr);
                            httpRequest.xmcdns = ipArr;
                        }
                    }
                    if (httpRequest.defaultxmcdns != null) {
                        List<IP> defaultXmcdnss = new ArrayList();
                        for (i = 0; i < httpRequest.defaultxmcdns.length; i++) {
                            if (!(httpRequest.defaultxmcdns[i] == null || !CheckIpUtil.getInstance().checkIp(httpRequest.defaultxmcdns[i].ip, hostName, this.providerName))) {
                                defaultXmcdnss.add(httpRequest.defaultxmcdns[i]);
                                successFlag = true;
                            }
                        }
                        httpRequest.defaultxmcdns = null;
                        if (defaultXmcdnss.size() > 0) {
                            IP[] defaultIpArr = new IP[defaultXmcdnss.size()];
                            defaultXmcdnss.toArray(defaultIpArr);
                            httpRequest.defaultxmcdns = defaultIpArr;
                        }
                    }
                }
                // successFlag is set when any address in either list passed. Otherwise the pack is
                // discarded and the next server is tried.
                if (!successFlag) {
                    httpRequest = null;
                    continue;
                }
                this.lastServer = url;
            } catch (Exception e) {
                e.printStackTrace();
                this.lastServer = "";
            }
        }
        return httpRequest;
    }
}
