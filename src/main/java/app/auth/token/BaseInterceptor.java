package app.auth.token;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import k.b0;
import k.c0;
import k.u;
import k.v;

import l.n_2;

public abstract class BaseInterceptor implements u {

    /**
     * Returns null when response.g is null. Otherwise it returns the body text, gunzipped only for
     * a gzip Content-Encoding, and decoded with the content type's charset, or UTF-8 when none is
     * given.
     */
    public String readBodyString(b0 response) {
        l.f_2 responseBody;
        if (response.g != null) {
            l.h_2 source = response.g.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            responseBody = source.k();

            String contentEncoding = response.f_3.c("Content-Encoding");
            if ("gzip".equalsIgnoreCase(contentEncoding)) {
                // 根据content-encoding判断是否需要解压缩
                try (n_2 gzipSource = new n_2(responseBody.clone())) {
                    responseBody = new l.f_2();
                    responseBody.m(gzipSource);
                }
            }
        } else {
            responseBody = null;
        }
        c0 body = response.g;
        if (responseBody != null
                && body != null) {
            Charset charset = StandardCharsets.UTF_8;
            v contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.a(StandardCharsets.UTF_8);
            }
            return responseBody.clone().Z(charset);
        }
        return null;
    }
}
