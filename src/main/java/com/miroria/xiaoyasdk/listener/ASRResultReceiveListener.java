package com.miroria.xiaoyasdk.listener;

/**
 * XiaoyaSDKHelper calls this only for updates whose JSON parsed; malformed ones never arrive.
 */
public interface ASRResultReceiveListener {
    /**
     * 接收ASR信息
     *
     * @param isEnd  是否结束
     * @param asr    ASR文本结果
     */
    void onASRResultReceive(boolean isEnd,String asr);
}
