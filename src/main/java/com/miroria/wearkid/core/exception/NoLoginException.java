/*
 * Common parent of the login-related errors, so one catch covers every subtype; callers pass the
 * code and message.
 */
package com.miroria.wearkid.core.exception;

public class NoLoginException extends ApiException {

    public NoLoginException(int errorCode, String msg) {
        super(errorCode, msg);
    }
}
