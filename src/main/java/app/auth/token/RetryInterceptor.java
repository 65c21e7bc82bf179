/*
 * Retries a call that fails with an IOException up to maxRetry extra times, then rethrows the last
 * exception.
 */
package app.auth.token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络异常时重试，最多 maxRetry 次。
 */
public class RetryInterceptor implements Interceptor {

    public final int maxRetry;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        int retry = 0;
        while (true) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                // With maxRetry 2 the call is tried three times. A cancelled call rethrows at
                // once. HTTP error responses are returned, not retried.
                if (retry++ >= maxRetry || chain.call().isCanceled()) {
                    throw e;
                }
            }
        }
    }
}
