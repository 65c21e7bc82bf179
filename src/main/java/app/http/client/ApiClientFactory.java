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

import f.g.b.Gson;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import k.OkHttpClient;
import k.n_2;
import k.t;

import okhttp3.logging.HttpLoggingInterceptor;

import p.Platform;
import p.Retrofit;
import p.e0;
import p.j0;

/**
 * 创建请求接口服务API
 */
public class ApiClientFactory {

    /**
     * createService reads this only when it builds retrofit; later changes have no effect while
     * retrofit is set.
     */
    public static boolean loggingEnabled;

    /**
     * Volatile for the double-checked locking in createService.
     */
    public static volatile Retrofit retrofit;

    public static Retrofit buildRetrofit(boolean log) {
        // 释放一下原先的 okhttp
        HttpClients.sharedClient = null;

        Platform platform = Platform.a;
        List converterFactories     = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        // sharedClient was just cleared, so createClient builds a new client with this log flag;
        // that client also becomes the one fetchBytes uses.
        OkHttpClient.Builder builder = new OkHttpClient.Builder(HttpClients.createClient(log));
        n_2 dispatcher = new n_2();
        dispatcher.d(64);
        builder.w = true;
        builder.a_4 = dispatcher;

        builder.a(new BaseUrlInterceptor());
        builder.a(new OfflineCacheInterceptor());
        builder.b(new CacheAgeInterceptor());
        builder.a(new TokenInterceptor());
        builder.a(new CommonParamInterceptor());
        builder.a(new RetryInterceptor(2));
        builder.a(new TimeoutInterceptor());

        // 返回值不影响缓存大小
        FileUtils.isSdcardMounted();
        // 10 * 1024 * 1024 = 10,485,760 (10 MiB).
        int cacheSize = 10 * 1024 * 1024;
        Logger2.warn("OkHttpCache", "cacheSize", cacheSize);
        HttpCache cache = new HttpCache(new File(ContextUtils.context.getCacheDir(), "http"), cacheSize);
        builder.a(new CacheInterceptor(cache.internalCache));

        builder.c(20L, TimeUnit.SECONDS);
        builder.e(20L, TimeUnit.SECONDS);
        builder.g(20L, TimeUnit.SECONDS);
        if (log) {
            builder.e.remove(0);
            HttpLogger httpLogger = new HttpLogger();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(httpLogger);
            logging.d(HttpLoggingInterceptor.Level.BODY);
            builder.a(logging);
        }
        OkHttpClient client = new OkHttpClient(builder);

        j0.b(client, "client == null");
        j0.b(client, "factory == null");

        String baseUrl = "https://api.kidos.example/";
        j0.b(baseUrl, "baseUrl == null");
        t httpUrl = t.j(baseUrl);
        j0.b(httpUrl, "baseUrl == null");
        List<String> pathSegments = httpUrl.f_3;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }

        GsonConverterFactory gsonConverterFactory = new GsonConverterFactory(new Gson());
        j0.b(gsonConverterFactory, "factory == null");
        converterFactories.add(gsonConverterFactory);
        p.k0.a.g_2 rxCallAdapterFactory = new p.k0.a.g_2(null, false);
        j0.b(rxCallAdapterFactory, "factory == null");
        callAdapterFactories.add(rxCallAdapterFactory);

        Executor callbackExecutor = platform.b();

        // Make a defensive copy of the adapters and add the platform defaults.
        List callAdapterFactories2 = new ArrayList<>(callAdapterFactories);
        callAdapterFactories2.addAll(platform.a(callbackExecutor));

        // Make a defensive copy of the converters.
        List converterFactories2 = new ArrayList<>(converterFactories.size() + 1 + platform.d());
        // Order decides which factory is asked first: the p.a() entry, then Gson, then the
        // platform defaults.
        converterFactories2.add(new p.a());
        converterFactories2.addAll(converterFactories);
        converterFactories2.addAll(platform.c());

        Retrofit retrofit = new Retrofit(client, httpUrl, Collections.unmodifiableList(converterFactories2),
                Collections.unmodifiableList(callAdapterFactories2), callbackExecutor, false);

        // The static retrofit field is set by createService, not here.
        return retrofit;
    }

    /**
     * 创建业务接口例子
     *
     * @param service 接口实例类
     * @return 接口实例
     */
    public static <T> T createService(Class<T> service) {
        // Double-checked locking: at most one thread builds retrofit, and the rest read the
        // volatile field.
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
        // Read the volatile field once and use this local copy below.
        Retrofit r = retrofit;
        // Only plain interfaces are accepted; an interface that extends another is rejected too.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        if (service.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }

        if (r.f) {
            Platform platform = Platform.a;
            for (Method method : service.getDeclaredMethods()) {
                if (!platform.f(method) && !Modifier.isStatic(method.getModifiers())) {
                    r.b(method);
                }
            }
        }

        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new e0(r, service));
    }
}
