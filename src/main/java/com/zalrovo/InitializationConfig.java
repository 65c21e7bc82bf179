/*
 * The builder collects the cache and cookie stores. The constructor copies them and builds its own
 * OkHttpClient with 10-second connect and read timeouts and a base-url interceptor.
 */
package com.zalrovo;

import android.content.Context;

import com.zalrovo.cache.DBCacheStore;
import com.zalrovo.cookie.DBCookieStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Configuration of the HTTP library: cache and cookie stores and the client requests go through.
 */
public class InitializationConfig {

    /**
     * Null unless set on the builder. The same holds for the cookie store.
     */
    private final DBCacheStore cacheStore;
    private final DBCookieStore cookieStore;
    private final OkHttpClient networkExecutor;

    private InitializationConfig(Builder builder) {
        this.cacheStore = builder.cacheStore;
        this.cookieStore = builder.cookieStore;
        // The client is built here for each config rather than taken from the builder, so every
        // config has these timeouts and the interceptor.
        this.networkExecutor = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new app.auth.token.BaseUrlInterceptor())
                .build();
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored, so NoHttp can pass null.
        return new Builder();
    }

    public DBCacheStore getCacheStore() {
        return cacheStore;
    }

    public DBCookieStore getCookieStore() {
        return cookieStore;
    }

    public OkHttpClient getNetworkExecutor() {
        return networkExecutor;
    }

    public static class Builder {
        private DBCacheStore cacheStore;
        private DBCookieStore cookieStore;

        public Builder cacheStore(DBCacheStore cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        public Builder cookieStore(DBCookieStore cookieStore) {
            this.cookieStore = cookieStore;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
