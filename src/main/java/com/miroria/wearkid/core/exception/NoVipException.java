/*
 * ApiException with fixed code 10005 for content that needs VIP rights.
 */
package com.miroria.wearkid.core.exception;

public class NoVipException extends ApiException {

    public static final int ERROR_CODE = 10005;

    public NoVipException() {
        super(ERROR_CODE, "不是vip 没有权限");
    }
}
