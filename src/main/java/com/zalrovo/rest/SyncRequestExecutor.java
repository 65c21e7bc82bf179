package com.zalrovo.rest;

import com.zalrovo.NoHttp;

/**
 * <p>
 * Synchronous request executor, execute the incoming request directly in the calling thread.
 * </p>
 */
public enum SyncRequestExecutor {

    INSTANCE;

    /**
     * Protocol.
     */
    public RestProtocol mRestProtocol;

    /**
     * Runs once, on first use of INSTANCE, so NoHttp must be initialized before; the cache store
     * and network executor read then are kept.
     */
    SyncRequestExecutor() {
        mRestProtocol = new RestProtocol(NoHttp.getInitializeConfig().getCacheStore(), NoHttp.getInitializeConfig().getNetworkExecutor());
    }

    /**
     * Start requesting.
     *
     * @param request Request object.
     * @param <T>     Request object type.
     * @return {@link Response}.
     */
    public <T> Response<T> execute(ProtocolRequest<?, T> request) {
        // Blocks the calling thread until the protocol returns the response.
        return mRestProtocol.request(request);
    }

}
