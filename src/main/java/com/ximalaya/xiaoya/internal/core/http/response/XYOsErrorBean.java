package com.ximalaya.xiaoya.internal.core.http.response;

/**
 * Error body of the voice service.
 */
public class XYOsErrorBean {

    public int errorCode;
    public String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
