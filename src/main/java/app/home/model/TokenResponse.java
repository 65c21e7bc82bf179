/*
 * Holds the fields of a token refresh reply as sent; a missing token reads as null and a missing
 * expires_in as 0.
 */
package app.home.model;

/**
 * 刷新后的 token（refresh_token）
 */
public class TokenResponse {

    public String access_token;
    public String refresh_token;
    public long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
