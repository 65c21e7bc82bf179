package app.cynerix.view;

import k.a0;
import k.v;

import l.g_2;
import l.m_2;
import l.t;

public class GzipRequestBody extends a0 {

    public final a0 delegate;

    public GzipRequestBody(GzipRequestInterceptor gzipRequestInterceptor, a0 delegate) {
        this.delegate = delegate;
    }

    @Override
    public v contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(g_2 sink) {
        // Closed only after the delegate has written everything, so buffered output is flushed.
        m_2 gzipSink = new m_2(sink);// 将sink压缩为gzip
        t gzippedSink = new t(gzipSink);
        delegate.writeTo(gzippedSink);
        gzippedSink.close();
    }

    @Override
    public long contentLength() {
        // The compressed size is unknown until writeTo runs.
        return -1L;
    }
}
