/*
 * ApiException with fixed code 1000999 for a resource that cannot be used.
 */
package com.miroria.wearkid.core.exception;

public class TrackUnusableException extends ApiException {

    public static final int ERROR_CODE = 1000999;

    public TrackUnusableException() {
        super(ERROR_CODE, "资源不可用");
    }
}
