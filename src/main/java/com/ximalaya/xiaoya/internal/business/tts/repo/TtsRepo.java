/*
 * Contract shared by the disk, remote and cached TTS sources: deliver audio for given parameters
 * through a callback.
 */
package com.ximalaya.xiaoya.internal.business.tts.repo;

import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;

import java.io.InputStream;
import java.util.Map;

public interface TtsRepo {
    void load(Map<String, String> params, BaseCallback<InputStream> callback);
}
