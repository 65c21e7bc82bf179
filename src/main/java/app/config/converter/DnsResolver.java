/*
 * Implements OkHttp's Dns hook so that a hostname can be resolved from the app's DNS cache instead
 * of the system resolver. The cache is used only when the "dns" preference is on and the cache is
 * ready. For a host listed in DnsCacheConfig.splits, it takes the IDC groups from the cache config
 * and narrows them to the IDC whose host rule matches. From each group it gathers cached IPs,
 * backup IPs and the group domain into a DomainInfoWrapper, skipping throttled entries and
 * stopping at DnsConfig.maxRetries. A DnsMonitor attached as the cache's initCallback tracks
 * pending loads per hostname and can upload one timing event. Only candidates that parse as IP
 * literals become InetAddresses, and an empty result falls back to Dns.SYSTEM.
 */
package app.config.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sina.util.dnscache.model.DomainDetail;
import com.sina.util.dnscache.model.DomainInfoWrapper;
import com.sina.util.dnscache.model.DomainModel;
import com.sina.util.dnscache.model.IdcGroup;
import com.sina.util.dnscache.model.IpModel;
import com.sina.util.dnscache.net.CheckIpUtil;
import com.ximalaya.ting.android.xmlog.XmLogger;

import app.utils.CommonUtils;

import app.dnscache.DnsCache;
import app.dnscache.DnsCacheConfig;
import app.dnscache.DnsMonitor;
import app.dnscache.TextHolder;
import app.dns.DnsConfig;
import app.dnscache.cache.DnsIpCache;
import app.text.AppUtils;
import app.util.LogUtil;
import app.util2.SpUtils;

import okhttp3.Dns;
import okhttp3.internal.Util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Declares no fields; all state it reads or changes lives in ConverterFlags, the DnsCache
 * singleton, its storage and its monitor, so separate instances behave the same.
 */
public class DnsResolver implements Dns {
    /**
     * Returns either addresses built from cached candidates or the result of Dns.SYSTEM.lookup,
     * and an UnknownHostException from the system resolver reaches the caller.
     */
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // The preference is read only on the first lookup. dnsSettingRead marks it as read, so later
        // changes to "dns" are not seen until that flag is cleared.
        if (!ConverterFlags.dnsSettingRead) {
            // getBoolean defaults to false when the key is absent, so cache resolution stays off
            // until the preference has been set to true.
            ConverterFlags.dnsEnabled = SpUtils.getDefault().mPrefs.getBoolean("dns", false);
            ConverterFlags.dnsSettingRead = true;
        }

        // Every branch below assigns this before it is returned.
        List<InetAddress> inetAddresses = null;
        // isReady is checked again below together with enabledFlag and appContext; if that inner
        // check fails, the wrapper stays empty and the system resolver is used.
        if (ConverterFlags.dnsEnabled && DnsCache.getInstance().isReady()) {
            DnsCache dnsCache = DnsCache.getInstance();
            // domainInfos of this wrapper is the single output of all the selection steps below,
            // and it is read once at the end to build addresses.
            DomainInfoWrapper wrapper = new DomainInfoWrapper();
            if (dnsCache.enabledFlag && dnsCache.isReady() && DnsCache.appContext != null) {
                // host is what CommonUtils.extractHost returns for hostname; host drives config,
                // storage and IDC matching, while the full hostname is used for monitor keys, the
                // https and pcdn tests and replaceHost.
                String host = CommonUtils.extractHost(hostname);
                // Hosts not listed in splits leave the wrapper empty and end up with the system
                // resolver.
                if (DnsCacheConfig.splits.contains(host)) {
                    if (dnsCache.initCallback != null) {
                        DnsMonitor dnsMonitor = (DnsMonitor) dnsCache.initCallback;
                        boolean status = true;
                        DnsMonitor.LoadRecord record = null;
                        if (!TextUtils.isEmpty(hostname)) {
                            // The check and the put happen under the map's lock as one step, so
                            // when two lookups race for the same hostname only one registers a
                            // LoadRecord; the other logs a warning instead.
                            synchronized (dnsMonitor.pendingLoads) {
                                if (dnsMonitor.pendingLoads.containsKey(hostname)) {
                                    status = false;
                                } else {
                                    // LoadRecord is an inner class, so each record is bound to
                                    // this monitor instance.
                                    record = dnsMonitor.new LoadRecord(hostname);
                                    dnsMonitor.pendingLoads.put(hostname, record);
                                }
                            }
                        } else {
                            status = false;
                        }

                        // status can be true only through the branch that created and stored a
                        // record, so record is non-null here.
                        if (status) {
                            if (!TextUtils.isEmpty(record.hitHost)) {
                                // The first start time seen for a hitHost is kept and later ones
                                // are ignored; it is read back when the upload computes
                                // fromFirstToHitCost.
                                if (!dnsMonitor.firstTimes.containsKey(record.hitHost)) {
                                    dnsMonitor.firstTimes.put(record.hitHost, record.startTime);
                                }
                            }
                            LogUtil.info("dns_monitor", "dns ip load start:" + hostname);
                        } else if (!TextUtils.isEmpty(hostname)) {
                            LogUtil.wtf("dns_monitor", "already has One dns ip request:" + hostname);
                        }
                    }
                    // A null detail or an empty IDC_GROUP skips all selection and reports failure
                    // code -14 to the monitor.
                    DomainDetail detail = dnsCache.config.queryDetail(host);
                    if (detail != null && detail.IDC_GROUP.size() != 0) {
                        // The copy lets the IDC narrowing swap in a smaller list without touching
                        // the detail's own list.
                        List<IdcGroup> idcGroups = new ArrayList<>(detail.IDC_GROUP);
                        String hitIdcName = "";
                        boolean hasHitIdc = false;
                        boolean IS_PCDN = false;
                        boolean PCDN_ONLY = false;
                        // IS_PCDN is set for ".pcdn." or "xmcdn", and PCDN_ONLY only for ".pcdn.".
                        // For example, a hostname containing only "xmcdn" gets IS_PCDN alone,
                        // which limits each group to one cached IP and lifts the cap on backup
                        // IPs; PCDN_ONLY also stops the group domain from being added.
                        if (!TextUtils.isEmpty(hostname) && (hostname.contains(".pcdn.") || hostname.contains("xmcdn"))) {
                            IS_PCDN = true;
                        }

                        if (!TextUtils.isEmpty(hostname) && hostname.contains(".pcdn.")) {
                            PCDN_ONLY = true;
                        }
                        // Narrow the groups down to the IDC whose host rule matches the host
                        synchronized (dnsCache.config) {
                            // An exception while walking idcHostMap is printed, and whatever match
                            // had been found before it still applies.
                            try {
                                for (Map.Entry<String, Map<String, String>> idcEntry : dnsCache.config.idcHostMap.entrySet()) {
                                    for (Map.Entry<String, String> ruleEntry : idcEntry.getValue().entrySet()) {
                                        // A rule key matches when host begins with the key plus a
                                        // dot, so key "api" matches "api.example.com" but not
                                        // "apix.example.com". Any key containing "all" matches
                                        // every host, and the first match in map iteration order
                                        // wins.
                                        if (host.startsWith(ruleEntry.getKey() + ".") || ruleEntry.getKey().contains("all")) {
                                            hitIdcName = idcEntry.getKey();
                                            hasHitIdc = true;
                                            break;
                                        }
                                    }
                                    if (hasHitIdc) {
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (hasHitIdc && !TextUtils.isEmpty(hitIdcName)) {
                                LogUtil.info("h", "host=" + host + " find idc=" + hitIdcName);
                                List<IdcGroup> hitGroups = new ArrayList<>();
                                for (IdcGroup idcGroup : idcGroups) {
                                    if (hitIdcName.equals(idcGroup.idcName)) {
                                        hitGroups.add(idcGroup);
                                    }
                                }
                                // When no group carries the hit IDC name, the full copied list is
                                // kept rather than an empty one.
                                if (hitGroups.size() != 0) {
                                    for (IdcGroup idcGroup : hitGroups) {
                                        if (idcGroup != null) {
                                            idcGroup.toString();
                                        }
                                    }
                                    idcGroups = hitGroups;
                                }
                            } else {
                                LogUtil.info("h", "host=" + host + " not find idc=" + hitIdcName);
                            }
                        }
                        List<IdcGroup> groups = idcGroups;
                        // The count is shared across all groups, so maxRetries caps the total
                        // number of candidates rather than the number per group, with PCDN backups
                        // as the exception.
                        int retryTimes = 0;
                        Iterator<IdcGroup> groupIterator = groups.iterator();

                        while (groupIterator.hasNext()) {
                            IdcGroup group = groupIterator.next();
                            String domain = group.domain;
                            // A group with an empty domain contributes nothing, not even its
                            // backup IPs.
                            if (!TextUtils.isEmpty(domain)) {
                                DnsIpCache ipCache = (DnsIpCache) dnsCache.storage;
                                DomainModel model;
                                synchronized (ipCache) {
                                    model = ipCache.domainModels.get(domain);
                                    if (model != null) {
                                        // time is parsed as epoch milliseconds; a non-numeric
                                        // value throws NumberFormatException out of lookup. An
                                        // entry older than expireTime is flagged but still used
                                        // for this lookup.
                                        long time = Long.parseLong(model.time);
                                        if (System.currentTimeMillis() - time > ipCache.expireTime) {
                                            model.hasExpire = true;
                                        }
                                    }
                                    // Domains listed in fixedDomains bypass the unreachable-IP
                                    // filter and keep their model as stored.
                                    if (TextUtils.isEmpty(domain) || ipCache.fixedDomains.size() <= 0
                                            || !ipCache.fixedDomains.contains(domain)) {
                                        // With filtering on, a model whose IPs all have rtt "9999" is dropped
                                        boolean noReachableIp = false;
                                        if (DnsConfig.filterUnreachableIp) {
                                            noReachableIp = true;
                                            // With filtering on, a null model or one with no IPs
                                            // also counts as having no reachable IP, so it is
                                            // treated as a cache miss.
                                            if (model != null && model.ipModelArr != null && model.ipModelArr.size() != 0) {
                                                CopyOnWriteArrayList<IpModel> ipModelArr = model.ipModelArr;
                                                for (int i = 0; i < ipModelArr.size(); i++) {
                                                    IpModel ipModel = ipModelArr.get(i);
                                                    if (ipModel != null && !"9999".equals(ipModel.rtt)) {
                                                        noReachableIp = false;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (noReachableIp) {
                                            model = null;
                                        } else {
                                            LogUtil.info("DnsCacheManager", "queryDomainIp,host=" + domain + "model:" + model);
                                        }
                                    }
                                }
                                if (model == null) {
                                    // A miss asks the cache to resolve the domain, with the second
                                    // argument true when storage does not consider host valid.
                                    // This lookup still continues with model null, so it can only
                                    // use the backup IPs and the domain name.
                                    dnsCache.resolveDomain(domain, !((DnsIpCache) dnsCache.storage).isDomainValid(host), null, host, dnsCache.initCallback);
                                }
                                // An expired model is still served below, but a refresh is
                                // requested only when none of the stored IPs is currently
                                // throttled.
                                if (model != null && model.hasExpire) {
                                    DnsIpCache expiredCache = (DnsIpCache) dnsCache.storage;
                                    boolean hasClickCallbackIp = false;
                                    synchronized (expiredCache) {
                                        // The stored model is read again under the storage lock
                                        // instead of reusing the local reference.
                                        DomainModel cachedModel = expiredCache.domainModels.get(domain);
                                        if (cachedModel != null && cachedModel.ipModelArr != null) {
                                            for (IpModel ipModel : cachedModel.ipModelArr) {
                                                String ip = ipModel.ip;
                                                if (!TextUtils.isEmpty(ip) && DnsCache.getInstance().requestThrottle.isThrottled(ip)) {
                                                    hasClickCallbackIp = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (!hasClickCallbackIp) {
                                        dnsCache.resolveDomain(domain, !((DnsIpCache) dnsCache.storage).isDomainValid(host), null, host, dnsCache.initCallback);
                                    }
                                }

                                if (model != null) {
                                    List<IpModel> ipModels = model.ipModelArr;
                                    if (ipModels != null && ipModels.size() > 0) {
                                        // The snapshot keeps iteration steady if the stored list
                                        // changes during the loop.
                                        List<IpModel> mModelFroms = new CopyOnWriteArrayList(model.ipModelArr);
                                        List<String> ipFromAll = new ArrayList();
                                        if (mModelFroms.size() > 0) {

                                            try {
                                                for (IpModel mItem : mModelFroms) {
                                                    // The shared counter may already have reached the
                                                    // cap in an earlier group, in which case no cached
                                                    // IPs are taken here.
                                                    if (retryTimes >= DnsConfig.maxRetries) {
                                                        break;
                                                    }

                                                    if (mItem != null && !TextUtils.isEmpty(mItem.ip) && !dnsCache.requestThrottle.isThrottled(mItem.ip)) {
                                                        ipFromAll.add(mItem.ip);
                                                        ++retryTimes;
                                                        // For PCDN hosts, only the first usable cached IP of
                                                        // each group is taken.
                                                        if (IS_PCDN) {
                                                            break;
                                                        }
                                                    }
                                                }
                                            } catch (Throwable t) {
                                                t.printStackTrace();
                                            }

                                            if (ipFromAll.size() > 0) {
                                                List<TextHolder> mIpHolders = new ArrayList();

                                                for (int i = 0; i < ipFromAll.size(); ++i) {
                                                    String ip = ipFromAll.get(i);
                                                    String newMHost;
                                                    // IPv6 addresses are wrapped in brackets before
                                                    // replacing host inside hostname, so an IP like
                                                    // "::1" appears as "[::1]".
                                                    if (CommonUtils.isIpv6Address(ip)) {
                                                        newMHost = CommonUtils.replaceHost(hostname, host, "[" + ip + "]");
                                                    } else {
                                                        newMHost = CommonUtils.replaceHost(hostname, host, ip);
                                                    }

                                                    mIpHolders.add(new TextHolder(ip, newMHost, host, domain));
                                                }

                                                List<TextHolder> checkIpHolders = new ArrayList();
                                                // The test is on the hostname string. Only IPs whose
                                                // cached CheckModel has realCheck equal to "true"
                                                // are kept, so if none has been checked this group
                                                // adds no cached IPs.
                                                if (hostname.contains("https")) {
                                                    Iterator<TextHolder> holderIterator = mIpHolders.iterator();

                                                    while (holderIterator.hasNext()) {
                                                        TextHolder ih = holderIterator.next();
                                                        if (ih != null && !TextUtils.isEmpty(ih.text)) {
                                                            CheckIpUtil checkIpUtil = CheckIpUtil.getInstance();
                                                            Object checkResult;
                                                            boolean checked = !TextUtils.isEmpty(ih.text)
                                                                    && (checkResult = checkIpUtil.cachedModels.get(ih.text)) != null
                                                                    && checkResult instanceof CheckIpUtil.CheckModel
                                                                    && "true".equalsIgnoreCase(((CheckIpUtil.CheckModel) checkResult).realCheck);
                                                            if (checked) {
                                                                checkIpHolders.add(ih);
                                                            }
                                                        }
                                                    }

                                                    if (checkIpHolders.size() > 0) {
                                                        // retryInterval caps how many holders one group
                                                        // adds; for example, with retryInterval 2 and three
                                                        // checked holders, only the first two are kept.
                                                        if (checkIpHolders.size() > DnsConfig.retryInterval) {
                                                            List<TextHolder> subchecks = new ArrayList();

                                                            for (int i = 0; i < DnsConfig.retryInterval; ++i) {
                                                                subchecks.add(checkIpHolders.get(i));
                                                            }

                                                            wrapper.domainInfos.addAll(subchecks);
                                                        } else {
                                                            wrapper.domainInfos.addAll(checkIpHolders);
                                                        }
                                                    }
                                                } else if (mIpHolders.size() > DnsConfig.retryInterval) {
                                                    List<TextHolder> subholders = new ArrayList();

                                                    for (int i = 0; i < DnsConfig.retryInterval; ++i) {
                                                        subholders.add(mIpHolders.get(i));
                                                    }

                                                    wrapper.domainInfos.addAll(subholders);
                                                } else {
                                                    wrapper.domainInfos.addAll(mIpHolders);
                                                }
                                            }
                                        }
                                    }
                                }

                                if (!TextUtils.isEmpty(group.backupDomain)) {
                                    String backupDomain = group.backupDomain;
                                    List<String> backupIps = new ArrayList<>();
                                    if (!TextUtils.isEmpty(backupDomain)) {
                                        // backupDomain is split on commas and each piece is used
                                        // as given, without trimming; a throttled piece is skipped
                                        // but does not stop the loop.
                                        String[] parts = backupDomain.split(",");
                                        if (parts != null && parts.length > 0) {
                                            for (int i = 0; i < parts.length; i++) {
                                                backupIps.add(parts[i]);
                                            }
                                        }
                                    }
                                    Iterator<String> backupIterator = backupIps.iterator();

                                    while (backupIterator.hasNext()) {
                                        String backupIp = backupIterator.next();
                                        if (!dnsCache.requestThrottle.isThrottled(backupIp)) {
                                            // Non-PCDN hosts stop adding backups at the shared
                                            // cap, while PCDN hosts add every unthrottled backup
                                            // and still raise the counter.
                                            if (!IS_PCDN && retryTimes >= DnsConfig.maxRetries) {
                                                break;
                                            }

                                            wrapper.domainInfos.add(TextHolder.create(backupIp, hostname, host));
                                            ++retryTimes;
                                        }
                                    }
                                }

                                // The group domain is a host name, so it is dropped when addresses
                                // are built from IP literals below, but it still uses up one slot
                                // of the shared counter.
                                if (!PCDN_ONLY && !dnsCache.requestThrottle.isThrottled(group.domain)) {
                                    if (retryTimes >= DnsConfig.maxRetries) {
                                        // This break leaves the whole group loop, so later groups
                                        // add nothing at all.
                                        break;
                                    }
                                    wrapper.domainInfos.add(TextHolder.create(group.domain, hostname, host));
                                    ++retryTimes;
                                }
                            }
                        }

                        // IPv6 entries go first
                        List<TextHolder> srcList = new ArrayList();

                        // Inserting each IPv6 entry at the front reverses their relative order:
                        // [v4a, v6a, v6b] becomes [v6b, v6a, v4a].
                        for (Iterator<TextHolder> infoIterator = wrapper.domainInfos.iterator(); infoIterator.hasNext(); ) {
                            TextHolder th = infoIterator.next();
                            if (th != null) {
                                if (CommonUtils.isIpv6Address(th.text)) {
                                    srcList.add(0, th);
                                } else {
                                    srcList.add(th);
                                }
                            }
                        }

                        wrapper.domainInfos = srcList;
                        if (dnsCache.initCallback != null) {
                            // Failure code -15 marks a host that had IDC groups but produced no
                            // candidates.
                            if (srcList.isEmpty()) {
                                DnsMonitor dnsMonitor = (DnsMonitor) dnsCache.initCallback;
                                dnsMonitor.reportFailure(hostname, -15, "no idc group");
                            } else {
                                DnsMonitor m = (DnsMonitor) dnsCache.initCallback;
                                // Removing the record ends the pending state, so the next lookup
                                // for this hostname can register a fresh record.
                                DnsMonitor.LoadRecord record = m.pendingLoads.remove(hostname);
                                if (record != null) {
                                    record.endTime = System.currentTimeMillis();
                                    LogUtil.info("dns_monitor", new StringBuilder("dns ip load finished,cost").append(record.endTime - record.startTime).append(",").append(hostname).toString());
                                    // The upload happens only while the monitor allows uploads and
                                    // none has been sent yet; otherwise "no need upload" is
                                    // logged.
                                    if (m.uploadEnabled && !m.uploaded.get()) {
                                        if (!TextUtils.isEmpty(record.ip)) {
                                            String hitHost = record.hitHost;
                                            if (!TextUtils.isEmpty(hitHost)) {
                                                // firstTimes holds the earliest start time recorded
                                                // for this hitHost when its load began.
                                                long firstTime = m.firstTimes.get(record.hitHost).longValue();
                                                long startTime = record.startTime;
                                                long endTime = record.endTime;
                                                // Upload the first hit only once
                                                if (startTime != 0L && endTime != 0L && firstTime != 0L && endTime >= startTime
                                                        && endTime >= firstTime && m.uploaded.compareAndSet(false, true)) {
                                                    Map<String, Object> fields = new HashMap();
                                                    fields.put("hitHost", hitHost);
                                                    // With start 1000, end 1250 and first 800, hitCost
                                                    // is 250 and fromFirstToHitCost is 450.
                                                    fields.put("hitCost", endTime - startTime);
                                                    fields.put("fromFirstToHitCost", endTime - firstTime);
                                                    LogUtil.info("dns_monitor", "uploadHit:" + fields.toString());
                                                    XmLogger.log("apm", "dnsHit", new Gson().toJson(fields));
                                                }
                                            }
                                        }
                                    } else {
                                        LogUtil.info("dns_monitor", "no need upload");
                                    }
                                }
                            }
                        }
                    } else if (dnsCache.initCallback != null) {
                        DnsMonitor m = (DnsMonitor) dnsCache.initCallback;
                        m.reportFailure(hostname, -14, "no idc group");
                    }
                }
            }
            // The wrapper is also reached empty when the cache was not enabled, the host was not
            // in splits, or no group produced candidates.
            List<TextHolder> holders = wrapper.domainInfos;
            if (AppUtils.isNullOrEmpty(holders)) {
                inetAddresses = Dns.SYSTEM.lookup(hostname);
            } else {
                ArrayList mAddresses = new ArrayList();

                try {
                    for (TextHolder holder : holders) {
                        // Only candidates that are IP literals are converted, and getByName on a
                        // literal does not perform a network lookup.
                        if (Util.verifyAsIpAddress(holder.text)) {
                            mAddresses.add(InetAddress.getByName(holder.text));
                        }
                    }
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
                // If no candidate was an IP literal, the system resolver answers instead.
                if (AppUtils.isNullOrEmpty(mAddresses)) {
                    inetAddresses = Dns.SYSTEM.lookup(hostname);

                } else {
                    inetAddresses = mAddresses;
                }
            }

        } else {
            // Taken when the preference is off or the cache is not ready.
            inetAddresses = Dns.SYSTEM.lookup(hostname);
        }

        return inetAddresses;
    }

}
