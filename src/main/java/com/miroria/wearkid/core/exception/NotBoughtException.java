/*
 * ApiException with fixed code 1000965 for content that must be bought first.
 */
package com.miroria.wearkid.core.exception;

public class NotBoughtException extends ApiException {

    public static final int ERROR_CODE = 1000965;

    public NotBoughtException() {
        super(ERROR_CODE, "需要购买才能使用");
    }
}
