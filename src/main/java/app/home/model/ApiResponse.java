/*
 * The server envelope mapped by Gson from the code, msg and data keys. Only code has a setter, so
 * callers can overwrite the status, while msg and data come only from parsing.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope {code, msg, data}; code 0 is success.
 */
public class ApiResponse<T> {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
