/*
 * Builds the single Retrofit instance that the service interfaces are created from. createService
 * lazily calls buildRetrofit once under a class lock and stores the result in the volatile
 * retrofit field; create and instance only delegate to it. buildRetrofit clears
 * HttpClients.sharedClient, which forces a fresh base client. It then extends that client with a
 * per-host limit, the app's interceptor chain, a 10 MiB disk cache, 20-second timeouts, and the
 * Gson and RxJava2 adapters.
 */
package app.http.client;

import app.auth.token.BaseUrlInterceptor;
import app.auth.token.CacheAgeInterceptor;
import app.auth.token.CacheInterceptor;
import app.auth.token.CommonParamInterceptor;
import app.auth.token.OfflineCacheInterceptor;
import app.auth.token.RetryInterceptor;
import app.auth.token.TimeoutInterceptor;
import app.auth.token.TokenInterceptor;
import app.config.converter.GsonConverterFactory;
import app.log.Logger2;
import app.util2.ContextUtils;
import app.util2.FileUtils;

import com.miroria.wearkid.core.http.cache.HttpCache;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * 创建请求接口服务API
 */
public class ApiClientFactory {

    /**
     * Read only while the first Retrofit is built, so changing it later has no effect while
     * retrofit stays non-null.
     */
    public static boolean loggingEnabled;

    /**
     * Volatile so that the unlocked null check in createService sees a fully built instance
     * published by another thread.
     */
    public static volatile Retrofit retrofit;

    public static Retrofit buildRetrofit(boolean log) {
        // 释放一下原先的 okhttp
        HttpClients.sharedClient = null;

        // Nulling sharedClient first makes createClient build a new base client with this log flag
        // instead of returning the old one; newBuilder copies that client's interceptors and DNS.
        OkHttpClient.Builder builder = HttpClients.createClient(log).newBuilder();
        Dispatcher dispatcher = new Dispatcher();
        // OkHttp's default allows 5 concurrent calls per host; this raises the limit to 64.
        dispatcher.setMaxRequestsPerHost(64);
        builder.retryOnConnectionFailure(true);
        builder.dispatcher(dispatcher);

        // Application interceptors run in the order they are added, while CacheAgeInterceptor is a
        // network interceptor and runs only for calls that actually reach the network.
        builder.addInterceptor(new BaseUrlInterceptor());
        builder.addInterceptor(new OfflineCacheInterceptor());
        builder.addNetworkInterceptor(new CacheAgeInterceptor());
        builder.addInterceptor(new TokenInterceptor());
        builder.addInterceptor(new CommonParamInterceptor());
        builder.addInterceptor(new RetryInterceptor(2));
        builder.addInterceptor(new TimeoutInterceptor());

        // 返回值不影响缓存大小
        FileUtils.isSdcardMounted();
        int cacheSize = 10 * 1024 * 1024;
        Logger2.warn("OkHttpCache", "cacheSize", cacheSize);
        HttpCache cache = new HttpCache(new File(ContextUtils.appContext.getCacheDir(), "http"), cacheSize);
        builder.addInterceptor(new CacheInterceptor(cache.internalCache));

        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        if (log) {
            // When the shared client was just built with logging, index 0 holds its logging
            // interceptor, so this moves body logging to the end of the application chain, after
            // the cache interceptor.
            builder.interceptors().remove(0);
            HttpLogger httpLogger = new HttpLogger();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(httpLogger);
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        OkHttpClient client = builder.build();

        // The BaseUrlInterceptor.BASE_URL system property overrides the base URL; without it the
        // built-in default is used.
        String baseUrl = System.getProperty(BaseUrlInterceptor.BASE_URL, "https://api.kidos.example/");
        Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(baseUrl)
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).build();

        return retrofit;
    }

    /**
     * 创建业务接口例子
     *
     * @param service 接口实例类
     * @return 接口实例
     */
    public static <T> T createService(Class<T> service) {
        if (retrofit == null) {
            synchronized (ApiClientFactory.class) {
                if (retrofit == null) {
                    if (loggingEnabled) {
                        retrofit = buildRetrofit(true);
                    } else {
                        retrofit = buildRetrofit(false);
                    }
                }
            }
        }
        Retrofit r = retrofit;
        return r.create(service);
    }

    /**
     * create and instance are plain aliases of createService.
     */
    public static <T> T create(Class<T> service) {
        return createService(service);
    }

    public static <T> T instance(Class<T> service) {
        return createService(service);
    }
}
