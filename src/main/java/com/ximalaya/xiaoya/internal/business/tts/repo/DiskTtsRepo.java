/*
 * Looks up TTS audio in the disk cache under the key built from the parameters. A missing entry or
 * an unavailable cache is reported as failure code -1.
 */
package com.ximalaya.xiaoya.internal.business.tts.repo;

import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;

import java.io.InputStream;
import java.util.Map;

public final class DiskTtsRepo implements TtsRepo {

    @Override
    public final void load(Map<String, String> params, BaseCallback<InputStream> callback) {
        String key = CacheKeyBuilder.buildKey(params);
        InputStream stream = TtsDiskCache.getInstance().get(key);
        if (stream != null) {
            callback.onSuccess(stream);
        } else {
            callback.onFail(-1, "tts disk cache miss");
        }
    }
}
