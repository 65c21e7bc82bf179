package com.ximalaya.xiaoya.internal.core.http.callback;

import androidx.annotation.Keep;

/**
 * 接口回调封装
 */
@Keep
public interface BaseCallback<T> {
    /**
     * 执行成功回调。
     */
    void onSuccess(T t);

    /**
     * 执行失败回调。
     */
    void onFail(int errCode, String reason);
}
