/*
 * Receives SDK playback state codes, relayed by XiaoyaSDKHelper together with their raw JSON
 * payload.
 */
package com.miroria.xiaoyasdk.listener;

import androidx.annotation.Keep;

public interface AddPlayBackStateObserve {
    @Keep
    interface State {
        int LOCAL_TTS_STARTED = 20;
        int TTS_FINISHED = 23;
        int PLAY_STARTED = 42;
    }

    void onPlayBackStateChanged(int state, String jsonData);
}
