/*
 * Network interceptor that reads a cache-age header from the request and rewrites the caching
 * headers of a successful response, so a cache keeps it for that many seconds.
 */
package app.auth.token;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络拦截器：请求头 cache-age（秒）写成响应的 Cache-Control: max-age，让缓存保存该时长。
 */
public class CacheAgeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String cacheAge = chain.request().header("cache-age");
        Response response = chain.proceed(chain.request());
        // Error responses and requests without the header come back unchanged, so they are not
        // held for cache-age seconds.
        if (!TextUtils.isEmpty(cacheAge) && response.isSuccessful()) {
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + cacheAge)
                    .build();
        }
        return response;
    }
}
