package com.miroria.xiaoyasdk.listener;

/**
 * XiaoyaSDKHelper passes the NLU string through unparsed, so implementations parse it themselves.
 */
public interface NluResultReceiveListener {
    /**
     * 接收Nlu信息
     * @param nluResult Nlu结果
     */
    void onNluResultReceive(String nluResult);
}
