package com.ximalaya.xiaoya.internal.core.http.callback;

/**
 * Passes the results of a request on to the given callback.
 */
public class CallbackWrapper<T> extends ForwardingCallback<T> {

    public CallbackWrapper(BaseCallback<T> base) {
        super(base);
    }
}
