/*
 * Stores and serves responses through an OkHttp InternalCache. Header flags can bypass the cache
 * or evict an entry first. An only-if-cached request is answered from a stored entry when one
 * exists, and a successful response with a positive max-age is written to the cache on its way
 * back.
 */
package app.auth.token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.InternalCache;
import okio.BufferedSink;
import okio.Okio;

/**
 * HttpCache 的读写：带 max-age 的响应存入缓存，只读缓存的请求（无网络）从缓存回答；
 * 请求头 remove_cache:true 先删掉旧的缓存，skip-cache:true 的请求不碰缓存。
 */
public class CacheInterceptor implements Interceptor {

    public final InternalCache cache;

    public CacheInterceptor(InternalCache cache) {
        this.cache = cache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null cache or skip-cache:true turns this into a plain pass-through, with no eviction,
        // lookup or store.
        if (cache == null || "true".equalsIgnoreCase(request.header("skip-cache"))) {
            return chain.proceed(request);
        }
        if ("true".equalsIgnoreCase(request.header("remove_cache"))) {
            cache.remove(request);
        }
        // Only only-if-cached requests read the cache, for example those given FORCE_CACHE while
        // offline. A miss falls through to the rest of the chain.
        if (request.cacheControl().onlyIfCached()) {
            Response cached = cache.get(request);
            if (cached != null) {
                return cached;
            }
        }
        Response response = chain.proceed(request);
        // cache-age 写成的 max-age：把响应存进缓存
        if (response.isSuccessful() && response.cacheControl().maxAgeSeconds() > 0) {
            // A body can be read only once. So it is buffered fully into memory, the response gets
            // a new body over those bytes, and the same bytes are written to the cache entry.
            byte[] bytes = response.body().bytes();
            response = response.newBuilder().body(ResponseBody.create(response.body().contentType(), bytes)).build();
            CacheRequest entry = cache.put(response);
            // A null entry means the cache declined to store the response; it is still returned to
            // the caller.
            if (entry != null) {
                BufferedSink sink = Okio.buffer(entry.body());
                sink.write(bytes);
                sink.close();
            }
        }
        return response;
    }
}
