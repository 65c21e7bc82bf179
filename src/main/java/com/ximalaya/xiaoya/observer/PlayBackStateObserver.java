/*
 * Callback for playback events. ObserverManager.onPlayBackStateChanged hands each observer a State
 * code and an optional string, named asr here, which may be null.
 */
package com.ximalaya.xiaoya.observer;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * 播放状态的观察者
 */
@Keep
public interface PlayBackStateObserver {

    @SuppressWarnings("unused")
    void onPlayBackStateChanged(int state,@Nullable String asr);

    /**
     * Codes are grouped in numeric blocks: -1 for none, 0 to 25 for alerts and speech output, 40
     * to 47 for content, and 60 to 61 for Bluetooth. Each block pairs STARTED with FINISHED codes.
     */
    @Keep
    interface State {
        int PLAY_NONE = -1;
        int PLAY_ALERT_STARTED = 0;
        int PLAY_ALERT_FINISHED = 1;
        int PLAY_LOCAL_TTS_STARTED = 20;
        int PLAY_LOCAL_TTS_FINISHED = 21;
        int PLAY_TTS_STARTED = 22;
        int PLAY_TTS_FINISHED = 23;
        int PLAY_ALERT_TTS_STARTED = 24;
        int PLAY_ALERT_TTS_FINISHED = 25;

        int PLAY_LOCAL_CONTENT_STARTED = 40;
        int PLAY_LOCAL_CONTENT_FINISHED = 41;
        int PLAY_CONTENT_STARTED = 42;
        int PLAY_CONTENT_STARTEDBUFFER = 43;
        int PLAY_CONTENT_ENDBUFFER = 44;
        int PLAY_CONTENT_FINISHED = 45;
        int PLAY_ALERT_CONTENT_STARTED = 46;
        int PLAY_ALERT_CONTENT_FINISHED = 47;
        int PLAY_BLUETOOTH_STARTED = 60;
        int PLAY_BLUETOOTH_FINISHED = 61;
    }
}
