package com.zalrovo.rest;

import com.zalrovo.Headers;

/**
 * Result of one request: code, parsed body or exception, time spent.
 */
public interface Response<T> {

    int responseCode();

    boolean isSucceed();

    T get();

    Exception getException();

    Headers getHeaders();

    long getNetworkMillis();
}
