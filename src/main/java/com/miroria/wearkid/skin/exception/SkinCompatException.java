/*
 * Unchecked exception for skin errors that carries only a message.
 */
package com.miroria.wearkid.skin.exception;

/**
 * 皮肤相关的异常。
 */
public class SkinCompatException extends RuntimeException {

    public SkinCompatException(String message) {
        super(message);
    }
}
