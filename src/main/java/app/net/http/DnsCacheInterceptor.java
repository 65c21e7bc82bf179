/*
 * Lets each request go through once unchanged. If that throws or returns a non-success status and
 * the host has an entry in hostIpMap, it retries once with the host swapped for the first mapped
 * address and the original host in the Host header. Otherwise it returns the first response, or
 * throws an IOException carrying the error and URL.
 */
package app.net.http;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 备用域名替换拦截器
 */
public class DnsCacheInterceptor implements Interceptor {
    /**
     * Maps a host name to a comma-separated address list, of which only the first entry is used;
     * it is static, so every interceptor shares it.
     */
    public static ConcurrentHashMap<String, String> hostIpMap = new ConcurrentHashMap<>();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Response result = null;
        Response response;
        Throwable error;
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        HttpUrl httpUrl = request.url();
        String url = httpUrl.toString();
        String host = httpUrl.host();
        try {
            Request.Builder builder = request.newBuilder();
            builder.url(httpUrl);
            System.currentTimeMillis();
            response = realChain.proceed(builder.build());
            error = null;
        } catch (Throwable e) {
            error = e;
            response = null;
        }
        // 请求失败时，用映射中的第一个地址替换 host 后重试
        if ((response == null || !response.isSuccessful()) && hostIpMap.containsKey(host)) {
            try {
                Request.Builder builder = request.newBuilder();
                String newUrl = url.replaceFirst(host, hostIpMap.get(host).split(",")[0]);
                builder.url(newUrl);
                builder.header("Host", host);
                System.currentTimeMillis();
                if (response != null) {
                    response.close();
                }
                return realChain.proceed(builder.build());
            } catch (Throwable e) {
                error = e;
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
