/*
 * Stores the what value and the listener passed to onPreResponse, so what and responseListener
 * return them later. Until onPreResponse is called, they read 0 and null.
 */
package com.zalrovo.rest;

import com.zalrovo.RequestMethod;

/**
 * Request that keeps the what flag and listener it was queued with.
 */
public abstract class RestRequest<T> extends Request<T> {

    private int what;
    private OnResponseListener<T> listener;

    public RestRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public void onPreResponse(int what, OnResponseListener<T> listener) {
        this.what = what;
        this.listener = listener;
    }

    @Override
    public int what() {
        return what;
    }

    @Override
    public OnResponseListener<T> responseListener() {
        return listener;
    }
}
