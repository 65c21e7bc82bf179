package com.ximalaya.ting.httpclient;

/**
 * 异步请求结果：2xx 时 onSuccess，其他状态 onFailure，网络异常 onError；data 是响应文本。
 */
public interface HttpCallback {

    void onSuccess(int code, Object data);

    void onFailure(int code, Object data);

    void onError(Exception e);
}
