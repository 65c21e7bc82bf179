package com.zalrovo.rest;

import com.ximalaya.xiaoya.mobilesdk.core.bean.RequestBean;

/**
 * <p>
 * 请求服务器结果回调接口.
 * </p>
 */
public interface OnResponseListener<T> {

    /**
     * on response is preparing.
     * 响应准备
     */
    void onRequest(RequestBean requestBean);

    /**
     * start to response.
     * 开始
     */
    void onStart(int what);

    /**
     * parse serve response.
     * 解析返回的数据
     */
    T parseNetworkResponse(Response response);

    /**
     * Succeed response.
     * 解析成功
     */
    void onSucceed(T data);

    /**
     * Failed response.
     *
     * @param code    the error code.
     * @param message the error message.
     *                请求失败
     */
    void onFailed(int code, String message);

    /**
     * Finish response.
     */
    void onFinish(int what);


    void onStartForLog(int what, LogData logData);//报表start日志

    void onSucceedForLog(T data, LogData logData);//报表成功返回

    void onFailedForLog(int code, String message, LogData logData);//报表失败日志

    void onFinishForLog(int what, LogData logData);//报表结束日志


}
