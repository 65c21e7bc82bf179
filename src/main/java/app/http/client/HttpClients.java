package app.http.client;

import app.config.converter.DnsResolver;

import java.io.IOException;

import k.OkHttpClient;
import k.Response;
import k.y;
import k.z;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 基础 HTTP 请求实现类。
 * 创建 OkHttp 客户端，下载文件。
 */
public class HttpClients {

    /**
     * Volatile so the double-checked locking in createClient publishes a fully built client to
     * other threads.
     */
    public static volatile OkHttpClient sharedClient;

    /**
     * Always throws; the class is used only through its static members.
     */
    public HttpClients() throws IllegalAccessException {
        throw new IllegalAccessException("");
    }

    /**
     * 线程安全。
     */
    public static OkHttpClient createClient(boolean logging) {
        // The logging flag only matters on the call that builds the client; later calls return
        // that client unchanged.
        if (sharedClient == null) {
            synchronized (HttpClients.class) {
                if (sharedClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    if (logging) {
                        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
                        loggingInterceptor.d(HttpLoggingInterceptor.Level.BODY);
                        builder.a(loggingInterceptor);
                    }
                    builder.t = new DnsResolver();
                    sharedClient = new OkHttpClient(builder);
                }
            }
        }
        return sharedClient;
    }

    public static OkHttpClient defaultClient() {
        return createClient(false);
    }

    /**
     * Returns null when response.g is null or an IOException is thrown; try-with-resources closes
     * the response.
     */
    public static byte[] fetchBytes(String url) {
        z request = new z.a().c().h(url).a();
        OkHttpClient httpClient = defaultClient();
        try (Response response = ((y) httpClient.a(request)).b();) {
            return (response.g == null) ? null : response.g.bytes();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
