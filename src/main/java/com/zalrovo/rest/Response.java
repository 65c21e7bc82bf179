package com.zalrovo.rest;

/**
 * Result of one request: code, parsed body or exception, time spent.
 */
public interface Response<T> {

    int responseCode();

    boolean isSucceed();

    T get();

    Exception getException();

    long getNetworkMillis();
}
