/*
 * Callback for the interaction state, from UX_STATE_IDLE (0) to UX_STATE_FINISHED (4);
 * ObserverManager.onUXStateChanged forwards the int unchanged.
 */
package com.ximalaya.xiaoya.observer;

import androidx.annotation.Keep;

@Keep
public interface UXStateObserver {
    /**
     * 聆听状态
     */
    int UX_STATE_LISTENING = 1;
    /**
     * 思考状态
     */
    int UX_STATE_THINKING = 2;
    /**
     * 说话状态
     */
    int UX_STATE_SPEAKING = 3;
    /**
     * 一轮处理完成状态
     */
    int UX_STATE_FINISHED = 4;
    /**
     * 空闲状态
     */
    int UX_STATE_IDLE = 0;

    /*状态改变的回调*/
    @SuppressWarnings("unused")
    void onUXStateChanged(int state);
}
