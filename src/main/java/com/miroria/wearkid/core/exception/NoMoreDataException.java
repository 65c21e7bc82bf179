/*
 * ApiException with fixed code 1000878, signalling that there is no further data to load.
 */
package com.miroria.wearkid.core.exception;

public class NoMoreDataException extends ApiException {

    public static final int ERROR_CODE = 1000878;

    public NoMoreDataException() {
        super(ERROR_CODE, "没有更多数据");
    }
}
