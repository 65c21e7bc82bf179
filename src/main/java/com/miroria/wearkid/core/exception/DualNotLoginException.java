/*
 * Not-logged-in error with code 100343, which can be caught as NoLoginException or ApiException.
 */
package com.miroria.wearkid.core.exception;

public class DualNotLoginException extends NoLoginException {

    public static final int ERROR_CODE = 100343;

    public DualNotLoginException() {
        super(ERROR_CODE, "没有登录");
    }
}
