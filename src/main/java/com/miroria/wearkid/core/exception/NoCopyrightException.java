/*
 * ApiException with fixed code 199 and a fixed message; its constructor takes no arguments.
 */
package com.miroria.wearkid.core.exception;

/**
 * 版权问题无法播放
 */
public class NoCopyrightException extends ApiException {

    public static final int ERROR_CODE = 199;

    public NoCopyrightException() {
        super(ERROR_CODE, "因版权问题无法播放");
    }
}
