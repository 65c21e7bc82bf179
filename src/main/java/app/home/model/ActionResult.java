package app.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a call that returns no data: {code, msg}; code 0 is success.
 */
public class ActionResult {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
