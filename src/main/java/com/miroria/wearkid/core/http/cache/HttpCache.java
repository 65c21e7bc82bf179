/*
 * Builds an OkHttp disk Cache at the given directory and size, and reaches its internal cache
 * through reflection so other code can use it directly.
 */
package com.miroria.wearkid.core.http.cache;

import java.io.File;
import java.lang.reflect.Field;

import okhttp3.Cache;
import okhttp3.internal.cache.InternalCache;

/**
 * 网络请求的磁盘缓存：OkHttp 的 Cache，外加给 CacheInterceptor 用的 internalCache。
 */
public class HttpCache {

    public final Cache cache;
    public final InternalCache internalCache;

    public HttpCache(File directory, long maxSize) {
        cache = new Cache(directory, maxSize);
        InternalCache internal = null;
        try {
            // Cache 只在包内公开它的 InternalCache
            Field field = Cache.class.getDeclaredField("internalCache");
            field.setAccessible(true);
            // Reads the private field by name; if the field is absent or of another type, the
            // exception is printed and internalCache stays null, so users must check for null.
            internal = (InternalCache) field.get(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        internalCache = internal;
    }
}
