/*
 * Holds the signing service's JSON reply: errno and msg, plus a data object with the signature
 * string and expire_time. Gson fills the public fields by their names.
 */
package com.ximalaya.xiaoya.internal.business.logupload.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class LogApiAuth implements Serializable {

    public int errno;
    public String msg;
    public DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    @Keep
    public static class DataBean implements Serializable {

        public String sign;
        public int expire_time;

        public String getSign() {
            return sign;
        }

        public int getExpireTime() {
            return expire_time;
        }
    }
}
