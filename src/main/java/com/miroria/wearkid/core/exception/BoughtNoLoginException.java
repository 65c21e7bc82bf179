/*
 * Not-logged-in error with its own code, 100077, which can also be caught as a NoLoginException.
 */
package com.miroria.wearkid.core.exception;

public class BoughtNoLoginException extends NoLoginException {

    public static final int ERROR_CODE = 100077;

    public BoughtNoLoginException() {
        super(ERROR_CODE, "没有登录");
    }
}
