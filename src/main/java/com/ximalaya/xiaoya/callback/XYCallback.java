/*
 * BaseCallback base whose success and failure handlers are empty, letting a subclass override only
 * the events it needs.
 */
package com.ximalaya.xiaoya.callback;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;

@Keep
public abstract class XYCallback<T> implements BaseCallback<T> {

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onFail(int errorCode, String errorMsg) {

    }
}
