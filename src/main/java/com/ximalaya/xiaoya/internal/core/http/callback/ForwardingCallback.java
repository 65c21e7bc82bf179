/*
 * Passes both kinds of result unchanged to the wrapped callback and skips them when it is null.
 * Subclasses override a method and call super to forward after their own handling.
 */
package com.ximalaya.xiaoya.internal.core.http.callback;

/**
 * 回调的转发封装。
 */
public class ForwardingCallback<T> implements BaseCallback<T> {

    public BaseCallback<T> mBase;
    public ForwardingCallback(BaseCallback<T> base) {
        mBase = base;
    }

    @Override
    public void onFail(int errorCode, String msg) {
        if (mBase != null) {
            mBase.onFail(errorCode, msg);
        }
    }

    @Override
    public void onSuccess(T t) {
        if (mBase != null) {
            mBase.onSuccess(t);
        }
    }
}
