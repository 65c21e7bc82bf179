/*
 * Holds a request's url and method together with headers, parameters and an optional raw body. The
 * setters fill these and return the request cast to T, so calls can be chained. The three volatile
 * flags are set by start, finish and cancel and are never cleared, so other threads see them
 * without locking.
 */
package com.zalrovo;

/**
 * Base of all requests: url, method, headers, parameters, an optional raw body, and the
 * started/finished/canceled state.
 */
public abstract class BasicRequest<T extends BasicRequest> {

    private final String url;
    private final RequestMethod method;
    private final Headers headers = new Headers();
    private final Headers params = new Headers();
    private String body;
    private volatile boolean started;
    private volatile boolean finished;
    private volatile boolean canceled;

    public BasicRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public Headers getHeaders() {
        return headers;
    }

    public Headers getParamKeyValues() {
        return params;
    }

    public String getDefineRequestBody() {
        return body;
    }

    public T addHeader(String key, String value) {
        // A later value for the same name replaces the earlier one. Names are matched exactly
        // here, while getContentType ignores case.
        headers.put(key, value);
        // The cast is unchecked. If T is not the subclass itself, a chained call fails with
        // ClassCastException at the caller.
        return (T) this;
    }

    public T setAccept(String accept) {
        return addHeader("Accept", accept);
    }

    public T setContentType(String contentType) {
        return addHeader("Content-Type", contentType);
    }

    public String getContentType() {
        return headers.getContentType();
    }

    public T add(String key, String value) {
        // Null values are skipped, so setting a parameter to null keeps any earlier value.
        if (value != null) params.put(key, value);
        return (T) this;
    }

    public T setDefineRequestBodyForJson(String json) {
        // For methods other than GET and HEAD, RestProtocol sends this body in place of the form
        // parameters.
        this.body = json;
        return (T) this;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public String toString() {
        return method + " " + url;
    }
}
