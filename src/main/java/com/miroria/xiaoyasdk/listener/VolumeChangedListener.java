package com.miroria.xiaoyasdk.listener;

/**
 * XiaoyaSDKHelper implements this too and fans each change out to its registered listeners.
 */
public interface VolumeChangedListener {
    /**
     * 语音助手音量变化
     *
     * @param isMuted 是否静音
     * @param volume  音量值
     */
    void onVolumeChange(boolean isMuted, float volume);
}
