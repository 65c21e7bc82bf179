/*
 * An IOException carrying a numeric error code and message, and the base of every error in this
 * package; subclasses fix a code and text in their constructors. The message is kept both in the
 * exception itself and in mErrorMsg.
 */
package com.miroria.wearkid.core.exception;

import java.io.IOException;

public class ApiException extends IOException {

    /**
     * The sole constructor overwrites this 10000 default, so it shows only if the field is changed
     * afterwards.
     */
    public int mErrorCode = 10000;
    public String mErrorMsg = "";

    public ApiException(int errorCode, String msg) {
        super(msg);
        mErrorCode = errorCode;
        mErrorMsg = msg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "mErrorCode=" + mErrorCode +
                ", mErrorMsg='" + mErrorMsg + '\'' +
                '}';
    }
}
