/*
 * Gson fills the common reply fields code and msg, and maps error_desc, error_code and error_no
 * onto errorMsg, errorCodeStr and errorCode.
 */
package app.home.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    /**
     * These are four distinct success values, so a check against one of them does not cover the
     * others.
     */
    public final static int SUCCESS_CODE      = 0; // code:0
    public final static int SUCCESS_CODE_WEAR = 10000;
    public final static int SUCCESS_UPGRADE   = 20001;
    public final static int SUCCESS_GRANT_AUTH = 1;

    @SerializedName("msg")
    public String msg;
    @SerializedName("code")
    public int    code;

    @SerializedName("error_desc")
    public String errorMsg;
    @SerializedName("error_code")
    public String errorCodeStr;
    @SerializedName("error_no")
    public int    errorCode;
}
