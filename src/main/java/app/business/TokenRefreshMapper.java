/*
 * Turns a refresh-token response into the new access token. It writes the access token, expiry,
 * refresh token and creation time in seconds to the given UserInfo, the session cache and the user
 * table. Code 100567 is thrown when either token is empty, and TokenErrorHandler turns that code
 * into a logout.
 */
package app.business;

import android.text.TextUtils;

import app.home.model.TokenResponse;
import app.log.Logger2;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;

public class TokenRefreshMapper implements io.reactivex.functions.Function<TokenResponse, String> {

    public final UserSession userManager;
    public final UserInfo userInfo;

    public TokenRefreshMapper(UserSession userManager, UserInfo userInfo) {
        this.userManager = userManager;
        this.userInfo = userInfo;
    }

    @Override
    public String apply(TokenResponse tokenResponse) throws ApiException {
        if (TextUtils.isEmpty(tokenResponse.getAccess_token()) ||
                TextUtils.isEmpty(tokenResponse.getRefresh_token())) {
            throw new ApiException(100567, "后台刷新的token为空");
        }
        userInfo.token = tokenResponse.getAccess_token();
        userInfo.expires = tokenResponse.getExpires_in();
        userInfo.refreshToken = tokenResponse.getRefresh_token();
        userInfo.tokenCreateTime = System.currentTimeMillis() / 1000;
        // The session cache is replaced before the database update, so readers see the new token
        // even if the update changes no row. The count is only logged.
        userManager.userInfo = userInfo;
        Logger2.error("UserBusiness",
                "reqUserToken, token =", TextUtils.isEmpty(userInfo.token) ? "" : "***",
                ", expires =", userInfo.expires,
                ", refreshToken =", TextUtils.isEmpty(userInfo.refreshToken) ? "" : "***",
                ", tokenCreateTime =", userInfo.tokenCreateTime);

        Integer r = WearDB.getInstance().getUserDao().update(userInfo);
        Logger2.error("UserBusiness", "reqUserToken", r);
        return userInfo.token;
    }
}
