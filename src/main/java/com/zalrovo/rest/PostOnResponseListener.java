/*
 * Wraps another OnResponseListener and re-posts each callback as a Runnable through the
 * HandlerDelivery singleton, so the wrapped listener runs wherever that delivery executes posted
 * tasks rather than on the calling thread. parseNetworkResponse is the one exception, since it
 * must return a value. Each posted task reads mRealListener when it runs, not when it was posted,
 * so a listener that is null by then silently drops the callback. Exceptions thrown from the
 * success callbacks are caught and turned into an onFailed call on the same listener.
 */
package com.zalrovo.rest;

import com.zalrovo.HandlerDelivery;
import com.ximalaya.xiaoya.mobilesdk.core.bean.RequestBean;
import com.ximalaya.xiaoya.mobilesdk.utils.GrabLogUtils;

/**
 * Wraps a listener and delivers every callback through {@link HandlerDelivery}.
 */
public class PostOnResponseListener<T> implements OnResponseListener<T> {
    /**
     * Real listener.
     */
    public OnResponseListener<T> mRealListener;

    /**
     * The listener may be null; every callback then does nothing and parseNetworkResponse returns
     * null.
     */
    public PostOnResponseListener(OnResponseListener<T> mRealListener) {
        this.mRealListener = mRealListener;
    }

    /**
     * Lets callers reach the listener this wrapper delegates to.
     */
    public OnResponseListener<T> getRealListener() {
        return mRealListener;
    }

    @Override
    public void onStart(final int what) {
        HandlerDelivery.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The captured 'what' is final so the Runnable can read it after onStart returns.
                if (mRealListener != null) mRealListener.onStart(what);
            }
        });
    }

    @Override
    public void onSucceed(final T t) {
        HandlerDelivery.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mRealListener != null)
                    try {
                        mRealListener.onSucceed(t);
                    } catch (Exception e) {
                        // An exception thrown by the real success handler is printed, written
                        // through GrabLogUtils, and then reported to the same listener as onFailed
                        // with code 701432 and the exception's message.
                        e.printStackTrace();
                        GrabLogUtils.write(e);
                        mRealListener.onFailed(701432, e.getMessage());
                    }
            }
        });
    }

    @Override
    public void onFailed(final int error, final String message) {
        HandlerDelivery.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mRealListener != null) mRealListener.onFailed(error, message);
            }
        });
    }

    @Override
    public void onFinish(final int what) {
        HandlerDelivery.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mRealListener != null) mRealListener.onFinish(what);
            }
        });
    }

    @Override
    public T parseNetworkResponse(Response response) {
        // Runs directly on the calling thread and returns the parsed value, because a posted task
        // could not hand a result back.
        return mRealListener != null ? mRealListener.parseNetworkResponse(response) : null;
    }

    @Override
    public void onRequest(final RequestBean requestBean) {
        HandlerDelivery.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mRealListener != null) mRealListener.onRequest(requestBean);
            }
        });
    }

    @Override
    public void onStartForLog(final int what, final LogData logData) {
        HandlerDelivery.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mRealListener != null) mRealListener.onStartForLog(what, logData);
            }
        });
    }

    @Override
    public void onSucceedForLog(final T t, final LogData logData) {
        HandlerDelivery.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mRealListener != null)
                    try {
                        mRealListener.onSucceedForLog(t, logData);
                    } catch (Exception e) {
                        // Same fallback as onSucceed: the failure goes to plain onFailed, not
                        // onFailedForLog, so logData is not passed on.
                        e.printStackTrace();
                        GrabLogUtils.write(e);
                        mRealListener.onFailed(701432, e.getMessage());
                    }

            }
        });
    }

    @Override
    public void onFailedForLog(final int error, final String message, final LogData logData) {
        HandlerDelivery.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mRealListener != null) mRealListener.onFailedForLog(error, message, logData);
            }
        });
    }

    @Override
    public void onFinishForLog(final int what, final LogData logData) {
        HandlerDelivery.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (mRealListener != null) mRealListener.onFinishForLog(what, logData);
            }
        });
    }
}
