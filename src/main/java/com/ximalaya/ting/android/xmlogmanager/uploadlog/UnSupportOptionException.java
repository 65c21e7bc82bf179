/*
 * Unchecked, so it needs no throws clause; getCode returns whatever code the thrower passed.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

/**
 * 配置不支持（如 deviceId、appId 无效）。
 */
public class UnSupportOptionException extends RuntimeException {

    private final int code;

    public UnSupportOptionException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
