package com.ximalaya.xiaoya;

import android.net.Uri;

import f.g.a.a.o0.h_2;
import f.g.a.a.o0.j_2;
import f.g.a.a.o0.u;

import java.util.List;
import java.util.Map;

/**
 * Source bound to a native handle. open reports the requested length, and read always returns 0
 * bytes.
 */
public final class NativeDataSource implements h_2 {
    public long nativeId;
    public Uri uri;

    public NativeDataSource(long nativeId) {
        this.nativeId = nativeId;
        this.uri = new Uri.Builder().build();
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return null;
    }

    @Override
    public final long open(j_2 dataSpec) {
        new StringBuilder("\n\n\nopen: mNativePrinter").append(nativeId).append(", dataSpec.position=").append(dataSpec.e).append(", dataSpec.length=").append(dataSpec.f_3);
        // The length reported as opened is exactly the length requested in dataSpec.
        return dataSpec.f_3;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) {
        return 0;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void addTransferListener(u transferListener) {
    }
}
