/*
 * Turns a temporary-token response into the token string and stores the token on the given
 * UserInfo, the session cache and the user table. An empty access token fails the chain with
 * ApiException 100566 instead. tokenCreateTime is kept in seconds to match the expiry check in
 * UserSession.reqTempToken.
 */
package app.business;

import android.text.TextUtils;

import app.home.model.TempTokenResponse;
import app.log.Logger2;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;

public class TempTokenMapper implements io.reactivex.functions.Function<TempTokenResponse, String> {
    public final UserSession userManager;
    public final UserInfo userInfo;

    public TempTokenMapper(UserSession userManager, UserInfo userInfo) {
        this.userManager = userManager;
        this.userInfo = userInfo;
    }

    @Override
    public String apply(TempTokenResponse tempTokenResponse) throws ApiException {
        if (TextUtils.isEmpty(tempTokenResponse.getAccess_token())) {
            throw new ApiException(100566, "后台刷新的临时token为空");
        }
        userInfo.token = tempTokenResponse.getAccess_token();
        userInfo.expires = tempTokenResponse.getExpires_in();
        userInfo.tokenCreateTime = System.currentTimeMillis() / 1000;
        Logger2.error("UserBusiness", "reqTempToken, token =", TextUtils.isEmpty(userInfo.token) ? "" : "***",
                ", expires =", userInfo.expires, ", tokenCreateTime =", userInfo.tokenCreateTime);

        // The database update runs on the thread executing the map, and its row count is only
        // logged.
        userManager.userInfo = userInfo;
        Integer r = WearDB.getInstance().getUserDao().update(userInfo);
        Logger2.error("UserBusiness", "reqTempToken", r);
        return tempTokenResponse.getAccess_token();
    }
}
