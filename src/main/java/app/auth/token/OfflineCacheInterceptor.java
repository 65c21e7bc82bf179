/*
 * Turns GET requests into cache-only requests while the device reports no network connection, so a
 * cache layer further down the chain can answer them. Other requests are unchanged.
 */
package app.auth.token;

import app.player.session.PlayerRegistry;
import app.util2.ContextUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 无网络时 GET 请求只读缓存。
 */
public class OfflineCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("GET".equalsIgnoreCase(request.method())
                && !PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
            // FORCE_CACHE sets only-if-cached, which is the condition CacheInterceptor checks
            // before serving from its cache.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
