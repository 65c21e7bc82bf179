/*
 * Not-logged-in error with code 100342, which can be caught as NoLoginException or ApiException.
 */
package com.miroria.wearkid.core.exception;

public class VipNotLoginException extends NoLoginException {

    public static final int ERROR_CODE = 100342;

    public VipNotLoginException() {
        super(ERROR_CODE, "没有登录");
    }
}
