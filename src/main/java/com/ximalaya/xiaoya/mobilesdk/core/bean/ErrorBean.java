package com.ximalaya.xiaoya.mobilesdk.core.bean;

/**
 * Error body of the voice service: code and message.
 */
public class ErrorBean {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
