package com.zalrovo.rest;

import com.ximalaya.xiaoya.mobilesdk.core.bean.RequestBean;

/**
 * <p>
 * The difference between this and {@link OnResponseListener} is that you selectively
 * implement the method in this interface, rather than implementing all methods.
 * </p>
 */
public abstract class SimpleResponseListener<T> implements OnResponseListener<T> {

    /**
     * Start executing the request.
     *
     * @param what The flag of the queue, the same flag as the request object on the response.
     */
    @Override
    public void onStart(int what) {
    }

    /**
     * End of request.
     *
     * @param what The flag of the queue, the same flag as the request object on the response.
     */
    @Override
    public void onFinish(int what) {
    }

    /**
     * Only these callbacks get empty bodies; onSucceed, onFailed and parseNetworkResponse are
     * still left to the subclass.
     */
    @Override
    public void onRequest(RequestBean requestBean) {

    }

    /**
     * The log callbacks are ignored unless overridden, so the log data is dropped by default.
     */
    @Override
    public void onStartForLog(int what, LogData logData) {

    }

    @Override
    public void onSucceedForLog(T t, LogData logData) {

    }

    @Override
    public void onFailedForLog(int error, String message, LogData logData) {

    }

    @Override
    public void onFinishForLog(int what, LogData logData) {

    }
}
