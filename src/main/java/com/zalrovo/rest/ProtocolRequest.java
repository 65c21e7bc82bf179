package com.zalrovo.rest;

import android.text.TextUtils;

import com.zalrovo.BasicRequest;
import com.zalrovo.Headers;
import com.zalrovo.RequestMethod;

import org.json.JSONException;

/**
 * <p>
 * Base request that carries cache settings and parses its own response.
 * </p>
 */
public abstract class ProtocolRequest<T extends ProtocolRequest, Result> extends BasicRequest<T> {

    /**
     * Cache save key.
     */
    public String mCacheKey;

    /**
     * The method by which the cache is enforced.
     */
    public CacheMode mCacheMode = CacheMode.DEFAULT;

    public ProtocolRequest(String url) {
        this(url, RequestMethod.GET);
    }

    public ProtocolRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    /**
     * Get the key of the cache.
     *
     * @return Cache key, the url if none has been set.
     */
    public String getCacheKey() {
        // A null or empty key falls back to the url, so setCacheKey("") also restores the default
        // key.
        return TextUtils.isEmpty(mCacheKey) ? url() : mCacheKey;
    }

    /**
     * Set the key of the cache, the default is the url.
     */
    public T setCacheKey(String cacheKey) {
        this.mCacheKey = cacheKey;
        // The cast is unchecked; T is meant to be the subclass's own type so that chained setters
        // keep returning it.
        return (T) this;
    }

    /**
     * Get the mode of the cache.
     */
    public CacheMode getCacheMode() {
        return mCacheMode;
    }

    /**
     * Set the mode of the cache.
     */
    public T setCacheMode(CacheMode cacheMode) {
        // Stored as given; the default is CacheMode.DEFAULT.
        this.mCacheMode = cacheMode;
        return (T) this;
    }

    /**
     * Parsing the response of the server.
     *
     * @param responseHeaders The server returns a response header.
     * @param responseBody    The server returns response body.
     * @return Any object type after parsing, the logic of the parsing is handed over to the user yourself.
     * @throws JSONException if an exception occurs when parsing JSON.
     */
    public abstract Result parseResponse(Headers responseHeaders, byte[] responseBody) throws JSONException;
}
