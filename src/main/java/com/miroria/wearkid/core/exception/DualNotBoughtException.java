/*
 * Purchase-required error for dual-identity albums with code 1000966; handlers for
 * NoLoginException also catch it.
 */
package com.miroria.wearkid.core.exception;

public class DualNotBoughtException extends NoLoginException {

    public static final int ERROR_CODE = 1000966;

    public DualNotBoughtException() {
        super(ERROR_CODE, "双身份专辑需要购买权益才能播放");
    }
}
