/*
 * Rewrites each outgoing request whose body is present and which has no Content-Encoding header.
 * The body is wrapped in GzipRequestBody and the header is set to gzip, and the rewritten request
 * continues down the chain. Because already-encoded requests pass untouched, a body is never
 * compressed twice by this interceptor.
 */
package app.cynerix.view;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 对发送到服务器的请求体进行gzip压缩。
 */
public class GzipRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request originalRequest = chain.request();
        // 没有请求体或已设置Content-Encoding时直接放行
        if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
            // Proceeds with the chain's own stream allocation, codec and connection, so only the request differs.
            return chain.proceed(originalRequest);
        }
        Request.Builder builder = originalRequest.newBuilder();
        builder.header("Content-Encoding", "gzip");
        String method = originalRequest.method();
        RequestBody body = originalRequest.body();
        // The original method is kept, so only the header and the body wrapper differ from the
        // incoming request.
        builder.method(method, new GzipRequestBody(this, body));// 包一层gzip压缩
        Request compressedRequest = builder.build();
        return chain.proceed(compressedRequest);
    }
}
