package app.cynerix.view;

import k.a0;
import k.b0;
import k.g0.f.f_2;
import k.u;
import k.z;

/**
 * 对发送到服务器的请求体进行gzip压缩。
 */
public class GzipRequestInterceptor implements u {

    @Override
    public b0 intercept(u.a chain) {
        f_2 gzRealInterceptorChain = (f_2) chain;
        z originalRequest = gzRealInterceptorChain.f_3;
        // 没有请求体或已设置Content-Encoding时直接放行
        if (originalRequest.d == null || originalRequest.c.c("Content-Encoding") != null) {
            // Proceeds with the chain's own b, c and d, so only the request differs.
            return gzRealInterceptorChain.b(originalRequest, gzRealInterceptorChain.b, gzRealInterceptorChain.c, gzRealInterceptorChain.d);
        }
        z.a builder = new z.a(originalRequest);
        // Only reached when the request had a body and no Content-Encoding, so a body is never
        // wrapped twice.
        builder.d("Content-Encoding", "gzip");
        String method = originalRequest.b;
        a0 body = originalRequest.d;
        // Keeps the original method and wraps only the body.
        builder.f(method, new GzipRequestBody(this, body));// 包一层gzip压缩
        z compressedRequest = builder.a();
        return gzRealInterceptorChain.b(compressedRequest, gzRealInterceptorChain.b, gzRealInterceptorChain.c, gzRealInterceptorChain.d);
    }
}
