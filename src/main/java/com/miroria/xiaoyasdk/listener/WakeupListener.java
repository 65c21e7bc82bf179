/*
 * Called by XiaoyaSDKHelper once for each wake-up the voice SDK reports.
 */
package com.miroria.xiaoyasdk.listener;

public interface WakeupListener {
    /**
     * 唤醒成功回调
     */
    void onWakeUpDetected();
}
