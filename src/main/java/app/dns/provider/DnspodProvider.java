/*
 * Resolves a host by an HTTP GET to DnsConfig.dnspodUrl with the domain appended. The domain is
 * sent in plain text, or DES-encrypted as hex followed by an id when both id and key are
 * configured. The response is decrypted with CommonUtils.decryptDes and split into IPs and a TTL.
 * Each IP passes CheckIpUtil under this provider's name, and the method returns null on any
 * failure.
 */
package app.dns.provider;

import android.text.TextUtils;

import app.dns.DnsConfig;
import app.dns.DnsProvider;
import app.dnscache.DnsCacheConfig;
import app.net.http.DnsCacheHttpClient;
import app.util.LogUtil;
import app.utils.CommonUtils;

import com.sina.util.dnscache.model.HttpDnsPack;
import com.sina.util.dnscache.model.HttpDnsPack.IP;
import com.sina.util.dnscache.net.CheckIpUtil;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DnspodProvider implements DnsProvider {
    public int priority;
    public String providerName;

    @Override
    public int getPriority() {
        return this.priority;
    }

    @Override
    public boolean isEnabled() {
        return DnsConfig.dnspodEnabled;
    }

    @Override
    public HttpDnsPack query(String hostName) {
        String temp;
        String response = "";
        String url1 = DnsConfig.dnspodUrl;
        // An empty id or key sends the bare host name.
        if (TextUtils.isEmpty(DnsCacheConfig.dnspodId) || TextUtils.isEmpty(DnsCacheConfig.dnspodKey)) {
            temp = hostName;
        } else {
            // with an id and key configured the domain is sent DES-encrypted
            try {
                SecretKeySpec key = new SecretKeySpec(DnsCacheConfig.dnspodKey.getBytes("utf-8"), "DES");
                Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                // ECB mode with PKCS5 padding needs no IV, so the key alone drives encryption.
                cipher.init(Cipher.ENCRYPT_MODE, key);

                byte[] ret = cipher.doFinal(hostName.getBytes("utf-8"));
                LogUtil.verbose("TAG_NET", CommonUtils.bytesToHex(ret));

                temp = CommonUtils.bytesToHex(ret) + "&id=" + DnsCacheConfig.dnspodId;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
        String url = url1 + temp;
        try {
            response = DnsCacheHttpClient.getInstance().getString(url, null, null);
            // An empty body returns null, so DnsManager tries the next provider.
            if (response == null || response.equals("")) {
                return null;
            }
            // decrypted response: "ip;ip;...,ttl"
            String[] temp1 = CommonUtils.decryptDes(response).split(",");
            String IPStr = temp1[0];
            String TTLStr = temp1[1];
            String[] IPArray = IPStr.split(";");
            HttpDnsPack httpRequest = new HttpDnsPack();
            httpRequest.domain = hostName;
            httpRequest.xmcdns = new IP[0];
            List<IP> ips = new ArrayList();
            for (int j = 0; j < IPArray.length; j++) {
                if (CheckIpUtil.getInstance().checkIp(IPArray[j], hostName, this.providerName)) {
                    IP ip = new IP();
                    ip.ip = IPArray[j];
                    ip.ttl = TTLStr;
                    ips.add(ip);
                }
            }
            // All IPs rejected means no answer at all, not an empty pack.
            if (ips.size() == 0) {
                return null;
            }
            IP[] ipArr = new IP[ips.size()];
            ips.toArray(ipArr);
            httpRequest.xmcdns = ipArr;
            return httpRequest;
        } catch (Exception e2) {
            return null;
        }
    }
}
