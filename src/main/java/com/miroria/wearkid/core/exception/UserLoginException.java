/*
 * ApiException with fixed code 3000 and an English message; it takes no arguments.
 */
package com.miroria.wearkid.core.exception;

public class UserLoginException extends ApiException {

    public static final int ERROR_CODE = 3000;

    public UserLoginException() {
        super(ERROR_CODE, "user is login");
    }
}
