/*
 * Applies a per-request timeout in seconds, taken from a timeout header, to connect, read and
 * write for this chain and the steps after it.
 */
package app.auth.token;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 单个请求的超时：请求头 timeout（秒）覆盖连接、读、写超时。
 */
public class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String timeout = request.header("timeout");
        if (timeout == null) {
            return chain.proceed(request);
        }
        // A value that is not a number throws NumberFormatException out of the chain. For example,
        // " 15 " trims to 15 seconds.
        int seconds = Integer.parseInt(timeout.trim());
        // The header is removed before the request goes further down the chain.
        request = request.newBuilder().removeHeader("timeout").build();
        return chain.withConnectTimeout(seconds, TimeUnit.SECONDS)
                .withReadTimeout(seconds, TimeUnit.SECONDS)
                .withWriteTimeout(seconds, TimeUnit.SECONDS)
                .proceed(request);
    }
}
