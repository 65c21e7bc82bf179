package com.ximalaya.xiaoya.observer;

import androidx.annotation.Keep;

/**
 * VAD检测结果的监听
 */
@Keep
public interface VadResultObserver {
    /**
     * 开始语音
     *
     * @param vadType 类型
     */
    void onVoiceDetectStart(int vadType);

    /**
     * 结束语音
     */
    void onVoiceDetectEnd();

    /**
     * 长时间静音结束
     */
    void onVoiceLongSlienceEnd();
}
