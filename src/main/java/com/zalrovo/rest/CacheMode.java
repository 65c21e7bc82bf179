/*
 * Names the cache strategies a request can choose; the enum holds only constants, with no logic.
 */
package com.zalrovo.rest;

/**
 * <p>Cache mode.</p>
 */
public enum CacheMode {
    /**
     * 默认模式
     */
    DEFAULT,

    /**
     * 请求网络失败后，读取缓存
     */
    REQUEST_NETWORK_FAILED_READ_CACHE,

    NONE_CACHE_REQUEST_NETWORK,

    /**
     * 只读取本地缓存
     */
    ONLY_READ_CACHE,

    /**
     * 只请求网络
     */
    ONLY_REQUEST_NETWORK

}
