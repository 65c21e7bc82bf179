package app.auth.token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.InternalCache;

/**
 * HttpCache 的请求头：remove_cache:true 先删掉旧的缓存；skip-cache:true 的请求不碰缓存。
 */
public class CacheInterceptor implements Interceptor {

    public final InternalCache cache;

    public CacheInterceptor(InternalCache cache) {
        this.cache = cache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (cache == null || "true".equalsIgnoreCase(request.header("skip-cache"))) {
            return chain.proceed(request);
        }
        if ("true".equalsIgnoreCase(request.header("remove_cache"))) {
            cache.remove(request);
        }
        return chain.proceed(request);
    }
}
