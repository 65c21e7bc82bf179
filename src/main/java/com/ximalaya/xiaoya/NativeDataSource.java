/*
 * Implements ExoPlayer's DataSource for the native handle, and DefaultPlayer builds its native
 * media source from it. open hands back the length requested in the DataSpec. read returns 0 on
 * every call, and close and addTransferListener do nothing. getUri gives an empty Uri, and
 * getResponseHeaders gives null.
 */
package com.ximalaya.xiaoya;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.List;
import java.util.Map;

public final class NativeDataSource implements DataSource {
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
    public final long open(DataSpec dataSpec) {
        new StringBuilder("\n\n\nopen: mNativePrinter").append(nativeId).append(", dataSpec.position=").append(dataSpec.position).append(", dataSpec.length=").append(dataSpec.length);
        // dataSpec.length is returned unchanged. It is C.LENGTH_UNSET when the caller did not give
        // a length.
        return dataSpec.length;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) {
        return 0;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
    }
}
