/*
 * Called by XiaoyaSDKHelper when SDK speech playback starts and when it ends.
 */
package com.miroria.xiaoyasdk.listener;

public interface TtsListener {

    //播放开始
    void playStart();

    //播放结束
    void playEnd();
}
