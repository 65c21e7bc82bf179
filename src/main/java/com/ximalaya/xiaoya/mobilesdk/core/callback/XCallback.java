/*
 * Result contract: onSucceed receives the parsed value; onFailed receives an error code and
 * message.
 */
package com.ximalaya.xiaoya.mobilesdk.core.callback;

public interface XCallback<T> {

    void onSucceed(T result);

    //网络失败
    void onFailed(int errorCode,String errorMessage);
}
