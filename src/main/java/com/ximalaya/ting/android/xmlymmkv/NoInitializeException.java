/*
 * Unchecked exception carrying only a message.
 */
package com.ximalaya.ting.android.xmlymmkv;

/**
 * MMKV 工具未初始化。
 */
public class NoInitializeException extends RuntimeException {

    public NoInitializeException(String message) {
        super(message);
    }
}
