/*
 * Rewrites the scheme, host and port of each outgoing request. They come from a per-request
 * newBaseUrl header, or from the system property when that is non-empty, which then takes
 * precedence over the header.
 */
package app.auth.token;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 替换请求的服务器地址：请求头 newBaseUrl 指定的地址，或 System 属性 wearkid.base_url 里的地址。
 * 设了 wearkid.base_url 时，接口、图片、音频、WebSocket 等所有请求都发到那里（只换 scheme/host/port，路径不变）；
 * 不设时用代码里的地址。
 */
public class BaseUrlInterceptor implements Interceptor {

    /**
     * System 属性名，值为根地址，如 "http://127.0.0.1:8080/"。
     */
    public static final String BASE_URL = "wearkid.base_url";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String base = request.header("newBaseUrl");
        if (base != null) {
            // The routing header is stripped here, so the request passed down the chain no longer
            // carries it.
            request = request.newBuilder().removeHeader("newBaseUrl").build();
        }
        String setting = System.getProperty(BASE_URL);
        if (setting != null && !setting.isEmpty()) {
            base = setting;
        }
        // An absent or unparsable base leaves the request URL as it was.
        HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base);
        if (baseUrl != null) {
            // Only the three origin parts are copied, so the request's own path segments and query
            // survive.
            HttpUrl url = request.url().newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
