package app.auth.token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.InternalCache;

/**
 * 读写 HttpCache：skip-cache:true 的请求不走缓存，remove_cache:true 先删掉旧的缓存。
 */
public class CacheInterceptor implements Interceptor {

    public final InternalCache cache;
    public final okhttp3.internal.cache.CacheInterceptor delegate;

    public CacheInterceptor(InternalCache cache) {
        this.cache = cache;
        this.delegate = new okhttp3.internal.cache.CacheInterceptor(cache);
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
        return delegate.intercept(chain);
    }
}
