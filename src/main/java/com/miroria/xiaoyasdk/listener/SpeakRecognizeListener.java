/*
 * Receives UX state changes that XiaoyaSDKHelper relays unchanged, so these constants must match
 * the SDK's state numbers.
 */
package com.miroria.xiaoyasdk.listener;

public interface SpeakRecognizeListener {


    /**
     * 待命状态
     */
    int STATE_IDLE = 0;

    /**
     * 聆听状态
     */
    int STATE_LISTENING = 1;

    /**
     * 思考状态
     */
    int STATE_THINKING = 2;

    /**
     * 工作状态
     */
    int STATE_SPEAKING = 3;

    /**
     * 结束讲话状态
     */
    int STATE_FINISHED = 4;


    void onRecognizeChanged(int state);

}
