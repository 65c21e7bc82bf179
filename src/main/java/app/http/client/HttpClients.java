/*
 * Holds one lazily built OkHttpClient shared across the app, plus a blocking byte download that
 * runs on it. createClient builds the client once with double-checked locking on the volatile
 * sharedClient. defaultClient and fetchBytes reuse that client, and ApiClientFactory clears the
 * field to force a rebuild. The constructor throws, so the class is used only through its static
 * methods.
 */
package app.http.client;

import app.auth.token.BaseUrlInterceptor;
import app.config.converter.DnsResolver;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Request;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 基础 HTTP 请求实现类。
 * 创建 OkHttp 客户端，下载文件。
 */
public class HttpClients {

    public static volatile OkHttpClient sharedClient;

    public HttpClients() throws IllegalAccessException {
        throw new IllegalAccessException("");
    }

    /**
     * 线程安全。
     */
    public static OkHttpClient createClient(boolean logging) {
        // The logging flag matters only on the call that builds the client; later calls return the
        // existing client whatever flag they pass.
        if (sharedClient == null) {
            synchronized (HttpClients.class) {
                if (sharedClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    if (logging) {
                        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                        builder.addInterceptor(loggingInterceptor);
                    }
                    // 图片、音频、WebSocket 等也按 wearkid.base_url 换地址
                    builder.addInterceptor(new BaseUrlInterceptor());
                    // Host lookups go through DnsResolver instead of OkHttp's system resolver.
                    builder.dns(new DnsResolver());
                    sharedClient = builder.build();
                }
            }
        }
        return sharedClient;
    }

    public static OkHttpClient defaultClient() {
        return createClient(false);
    }

    /**
     * Returns null when the status is not successful, response.body() is null or an IOException is
     * thrown; try-with-resources closes
     * the response.
     */
    public static byte[] fetchBytes(String url) {
        Request request = new Request.Builder().get().url(url).build();
        OkHttpClient httpClient = defaultClient();
        try (Response response = httpClient.newCall(request).execute();) {
            // A non-2xx status yields null rather than an exception, and a successful body is read
            // fully into memory.
            return (!response.isSuccessful() || response.body() == null) ? null : response.body().bytes();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
