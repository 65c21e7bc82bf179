/*
 * Wraps another OkHttp request body so its bytes are gzip-compressed as they are written, while
 * reporting the delegate's content type. The constructor receives the creating interceptor but
 * keeps no reference to it.
 */
package app.cynerix.view;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.BufferedSink;
import okio.GzipSink;

public class GzipRequestBody extends RequestBody {

    public final RequestBody delegate;

    public GzipRequestBody(GzipRequestInterceptor gzipRequestInterceptor, RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws java.io.IOException {
        GzipSink gzipSink = new GzipSink(sink);// 将sink压缩为gzip
        BufferedSink gzippedSink = okio.Okio.buffer(gzipSink);
        delegate.writeTo(gzippedSink);
        // Closing flushes the buffer and makes the gzip sink write its trailer into sink; skipping
        // it would leave the compressed stream incomplete.
        gzippedSink.close();
    }

    @Override
    public long contentLength() {
        // -1 reports the length as unknown, since the compressed size is only known after writing.
        return -1L;
    }
}
