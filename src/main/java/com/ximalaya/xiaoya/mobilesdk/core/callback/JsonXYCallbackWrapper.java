/*
 * Decorator around a JsonXYCallback. Parsing, the log hooks and the start, finish and request
 * events go straight to the wrapped base. onSucceed and onFailed reach the base only when the
 * abstract canUpdateUi check passes, so results that arrive after a screen has closed are dropped.
 * With a null base, every method does nothing and parsing yields null.
 */
package com.ximalaya.xiaoya.mobilesdk.core.callback;

import com.zalrovo.rest.LogData;
import com.zalrovo.rest.Response;
import com.ximalaya.xiaoya.mobilesdk.core.bean.RequestBean;

public abstract class JsonXYCallbackWrapper<T> extends JsonXYCallback<T> {

    public JsonXYCallback<T> mBase;

    /**
     * The raw-typed base is assigned unchecked to a JsonXYCallback<T> field.
     */
    public JsonXYCallbackWrapper(JsonXYCallback base) {
        this.mBase = base;
    }

    @Override
    public void onStartForLog(int what, LogData logData) {
        if (mBase != null) {
            mBase.onStartForLog(what, logData);
        }
    }

    @Override
    public void onFinishForLog(int what, LogData logData) {
        if (mBase != null) {
            mBase.onFinishForLog(what, logData);
        }
    }

    @Override
    public void onSucceedForLog(T t, LogData logData) {
        if (mBase != null) {
            mBase.onSucceedForLog(t, logData);
        }
    }

    @Override
    public void onFailedForLog(int what, String errorCode, LogData logData) {
        if (mBase != null) {
            mBase.onFailedForLog(what, errorCode, logData);
        }
    }

    @Override
    public void onStart(int what) {
        if (mBase != null) {
            mBase.onStart(what);
        }
    }

    @Override
    public void onFinish(int what) {
        if (mBase != null) {
            mBase.onFinish(what);
        }
    }

    @Override
    public void onRequest(RequestBean requestbean) {
        if (mBase != null) {
            mBase.onRequest(requestbean);
        }
    }

    @Override
    public T parseNetworkResponse(Response response) {
        if (mBase != null) {
            return mBase.parseNetworkResponse(response);
        } else {
            return null;
        }
    }

    @Override
    public void onSucceed(T result) {
        // canUpdateUi is evaluated when the result arrives, not when the wrapper was built, so a
        // screen closed during the request suppresses delivery; onFinish is still forwarded.
        if (canUpdateUi()) {
            if (mBase != null) {
                mBase.onSucceed(result);
            }
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        if (canUpdateUi()) {
            if (mBase != null) {
                mBase.onFailed(errorCode, errorMessage);
            }
        }
    }

    /**
     * Decides for each result whether onSucceed or onFailed may reach the base.
     */
    public abstract boolean canUpdateUi();
}
