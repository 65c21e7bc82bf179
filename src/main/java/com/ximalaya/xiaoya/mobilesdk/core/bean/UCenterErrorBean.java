package com.ximalaya.xiaoya.mobilesdk.core.bean;

/**
 * Error body of the account center.
 */
public class UCenterErrorBean extends ErrorBean {

    public int error_code;
    public String error;

    public int getError_code() {
        return error_code;
    }

    public String getError() {
        return error;
    }
}
