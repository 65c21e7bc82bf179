/*
 * Converts a successful result with the abstract transform and hands it to the delegate. Failures
 * pass through unchanged.
 */
package com.ximalaya.xiaoya.internal.core.http.callback;

import com.google.gson.JsonSyntaxException;

/**
 * 转化回调结果。
 */
public abstract class TransformCallback<T, R> implements BaseCallback<T> {

    public BaseCallback<R> delegate;

    public TransformCallback(BaseCallback<R> delegate) {
        this.delegate = delegate;
    }

    public abstract R transform(T response);

    @Override
    public void onFail(int errorCode, String msg) {
        if (delegate != null) {
            delegate.onFail(errorCode, msg);
        }
    }

    @Override
    public void onSuccess(T response) {
        R result = null;
        Exception exception = null;
        try {
            // A null result, or a JsonSyntaxException thrown by transform, is reported through
            // onFail with code 701402 and the exception text. Other exceptions propagate to
            // whoever called onSuccess.
            result = transform(response);
        } catch (JsonSyntaxException e) {
            exception = e;
        }
        if (result != null) {
            if (delegate != null) {
                delegate.onSuccess(result);
            }
        } else {
            onFail(701402,
                    "接口数据解析异常: exception.getMessage() = " + (exception != null ? exception.getMessage() : ""));
        }
    }

}
