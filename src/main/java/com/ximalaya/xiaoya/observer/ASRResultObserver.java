/*
 * Abstract base for recognized speech text and NLU results. Each NLU hook has an empty default
 * body, so a subclass overrides only what it needs, while onASRResultReceive must be implemented.
 * ObserverManager posts these calls through ThreadUtils.runOnUiThread.
 */
package com.ximalaya.xiaoya.observer;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ximalaya.xiaoya.bean.NluResult;

/**
 * 录音的音频文本内容监听
 */
@Keep
public abstract class ASRResultObserver {

    @SuppressWarnings("unused")
    @Deprecated
    public void onNluResultReceive(NluResult nlu) {
    }

    @SuppressWarnings("unused")
    @Deprecated
    public void onNluResultReceive(String nluResult) {
    }

    /**
     * ObserverManager calls the one-argument NluResult form first and then this one, so a subclass
     * overriding both gets each result twice.
     */
    @SuppressWarnings("unused")
    public void onNluResultReceive(@NonNull String asrResult, NluResult nlu) {
    }

    @SuppressWarnings("unused")
    @Deprecated
    public void onNluResultReceive(@NonNull String asrResult, String nluResult) {
    }

    @Deprecated
    public abstract void onASRResultReceive(@Nullable String result);
}
