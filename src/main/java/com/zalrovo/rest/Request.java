package com.zalrovo.rest;

import com.zalrovo.RequestMethod;
import com.zalrovo.able.Queueable;

/**
 * 列定义请求对象，真正的请求对象必须继承它。
 */
public abstract class Request<T> extends ProtocolRequest<Request, T> implements Queueable {
    /**
     * Construction method, default {@link RequestMethod#GET}.
     *
     * @param url url address.
     */
    public Request(String url) {
        // T of ProtocolRequest is the raw Request type here, so chained setters return Request and
        // subclasses cast back when they need their own type.
        super(url);
    }

    /**
     * Construction method.
     *
     * @param url    url address.
     * @param method {@link RequestMethod}.
     */
    public Request(String url, RequestMethod method) {
        // The same what() value is passed to onStart and onFinish of the listener.
        super(url, method);
    }

    /**
     * Get the identification of the request.
     *
     * @return A value of type int, which is the identification of the request.
     */
    public abstract int what();

    /**
     * Called before the response is handed to the listener.
     *
     * @param what     Request flag.
     * @param listener {@link OnResponseListener}.
     */
    public abstract void onPreResponse(int what, OnResponseListener<T> listener);

    /**
     * Request callback interface.
     *
     * @return The response callback of this request.
     */
    public abstract OnResponseListener<T> responseListener();
}
