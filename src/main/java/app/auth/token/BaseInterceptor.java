package app.auth.token;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import okio.GzipSource;

public abstract class BaseInterceptor implements Interceptor {

    /**
     * Returns null when response.body() is null. Otherwise it returns the body text, gunzipped only for
     * a gzip Content-Encoding, and decoded with the content type's charset, or UTF-8 when none is
     * given.
     */
    public String readBodyString(Response response) throws java.io.IOException {
        okio.Buffer responseBody;
        if (response.body() != null) {
            okio.BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            responseBody = source.buffer();

            String contentEncoding = response.headers().get("Content-Encoding");
            if ("gzip".equalsIgnoreCase(contentEncoding)) {
                // 根据content-encoding判断是否需要解压缩
                try (GzipSource gzipSource = new GzipSource(responseBody.clone())) {
                    responseBody = new okio.Buffer();
                    responseBody.writeAll(gzipSource);
                }
            }
        } else {
            responseBody = null;
        }
        ResponseBody body = response.body();
        if (responseBody != null
                && body != null) {
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            return responseBody.clone().readString(charset);
        }
        return null;
    }
}
