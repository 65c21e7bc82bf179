/*
 * Holds a temporary access token and its expires_in value as sent; nothing here turns expires_in
 * into a point in time or checks it.
 */
package app.home.model;

/**
 * 临时 token（secure_access_token）
 */
public class TempTokenResponse {

    public String access_token;
    public long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
