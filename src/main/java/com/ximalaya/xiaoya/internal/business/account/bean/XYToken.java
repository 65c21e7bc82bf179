/*
 * Serializable token response: access and refresh tokens, user id, and a lifetime in seconds that
 * TokenCallBack adds to the current time to get the stored expiry.
 */
package com.ximalaya.xiaoya.internal.business.account.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class XYToken implements Serializable {
    public int osExpiresIn;
    public String osAccessToken;
    public String osRefreshToken;
    public String uid;

    public String getOsAccessToken() {
        return osAccessToken;
    }

    public int getOsExpiresIn() {
        return osExpiresIn;
    }

    public String getOsRefreshToken() {
        return osRefreshToken;
    }

    public String getUid() {
        return uid;
    }
}
