package app.net.http;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import k.b0;
import k.g0.f.f_2;
import k.t;
import k.u;
import k.z;

/**
 * 备用域名替换拦截器
 */
public class DnsCacheInterceptor implements u {
    /**
     * Values are comma-separated addresses keyed by host, and only the first address is used for
     * the retry. The map is static, so every instance shares it.
     */
    public static ConcurrentHashMap<String, String> hostIpMap = new ConcurrentHashMap<>();

    @Override
    public b0 intercept(u.a chain) throws IOException {

        b0 result = null;
        b0 response;
        Throwable error;
        f_2 realChain = (f_2) chain;
        z request = realChain.f_3;
        t httpUrl = request.a_4;
        String url = httpUrl.i;
        String host = httpUrl.d;
        try {
            z.a builder = new z.a(request);
            builder.i(httpUrl);
            System.currentTimeMillis();
            response = realChain.b(builder.a(), realChain.b, realChain.c, realChain.d);
            error = null;
        } catch (Throwable e) {
            error = e;
            response = null;
        }
        // 请求失败时，用映射中的第一个地址替换 host 后重试
        if ((response == null || !response.e()) && hostIpMap.containsKey(host)) {
            try {
                z.a builder = new z.a(request);
                String newUrl = url.replaceFirst(host, hostIpMap.get(host).split(",")[0]);
                builder.h(newUrl);
                // The original host name goes in the Host header because the URL now carries an
                // address.
                builder.d("Host", host);
                System.currentTimeMillis();
                return realChain.b(builder.a(), realChain.b, realChain.c, realChain.d);
            } catch (Throwable e) {
                error = e;
                // A failed retry leaves result null, so an IOException is thrown even when a first
                // response existed.
                if (response != null) {
                    response.close();
                }
            }
        } else {
            result = response;
        }
        if (result == null) {
            if (error != null) {
                throw new IOException(error.toString() + "  URL:" + url);
            }
            throw new IOException("DNSCacheInterceptor returned null  URL:" + url);
        }

        return result;
    }


}
