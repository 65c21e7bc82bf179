/*
 * Account contract: token login, refresh and validity check, plus listeners told when the refresh
 * token expires. Holder.getIns returns the single AccountSdkImpl instance.
 */
package com.ximalaya.xiaoya.internal.business.account;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;

@Keep
public interface IAccountSdk {

    void loginByCredential(String ptfId, String credential, TokenCallBack tokenCallBack);

    void addTokenExpireListener(ITokenExpireListener iTokenExpireListener);

    void checkToken(BaseCallback<Void> voidBaseCallback);

    void notifyRefreshTokenExpired();

    void refreshToken(TokenCallBack tokenCallBack);

    void removeTokenExpireListener(ITokenExpireListener iTokenExpireListener);

    @Keep
    interface ITokenExpireListener {
        void onRefreshTokenExpired();
    }

    @Keep
    class Holder {
        public static IAccountSdk getIns() {
            return AccountSdkImpl.getInstance();
        }
    }

}
