/*
 * Single shared account service that logs in, refreshes and checks tokens over signed HTTP posts.
 * Login and refresh build a signed XMRequestBean and hand a TokenCallBack to OkHttpWrapper, and
 * that callback writes the returned tokens and expiry into the config store. checkToken reads that
 * store: it fails when either token is empty, succeeds while the stored expiry second has not
 * passed, and otherwise refreshes first. Registered listeners are told when a refresh reports the
 * refresh token rejected.
 */
package com.ximalaya.xiaoya.internal.business.account;

import com.ximalaya.xiaoya.internal.business.account.bean.XYToken;
import com.ximalaya.xiaoya.internal.business.config.IConfigSdk;
import com.ximalaya.xiaoya.internal.core.env.Urls;
import com.ximalaya.xiaoya.internal.core.http.OkHttpWrapper;
import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;
import com.ximalaya.xiaoya.internal.core.http.request.XMRequestBean;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class AccountSdkImpl implements IAccountSdk {

    /**
     * Listeners called by notifyRefreshTokenExpired in the order they were added; a listener added
     * twice is called twice.
     */
    public List<ITokenExpireListener> tokenExpireListeners = new ArrayList<>();

    /**
     * Holder idiom: the instance is built when getInstance first touches this class.
     */
    public static final class InstanceHolder {
        public static final AccountSdkImpl instance = new AccountSdkImpl();
    }

    public static AccountSdkImpl getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final void loginByCredential(String ptfId, String credential, TokenCallBack tokenCallBack) {
        XMRequestBean requestBean = new XMRequestBean();
        requestBean.putCustomField("ptfId", ptfId);
        requestBean.putCustomField("credential", credential);
        requestBean.signV2();

        // Passing a TokenCallBack means a successful login overwrites the stored tokens, expiry
        // and user id.
        OkHttpWrapper.post2(Urls.getXyCredentialLoginUrl(), requestBean.getParamStr(), tokenCallBack);
    }

    @Override
    public final void addTokenExpireListener(ITokenExpireListener iTokenExpireListener) {
        tokenExpireListeners.add(iTokenExpireListener);
    }

    @Override
    public final void checkToken(BaseCallback<Void> voidBaseCallback) {
        if (!IConfigSdk.Holder.getIns().getAccessToken().isEmpty() &&
                !IConfigSdk.Holder.getIns().getRefreshToken().isEmpty()) {

            // Stored expiry is absolute epoch seconds: a token received at second 1000 with
            // osExpiresIn 7200 is stored as 8200, so at second 8201 this branch refreshes.
            long currentSecond = System.currentTimeMillis() / 1000;

            if (currentSecond > IConfigSdk.Holder.getIns().getExpiresInSecond()) {

                LogUtils.debug("AccountSdkImpl", "checkToken(): accessToken 2小时过期, 尝试刷新token");

                // The anonymous TokenCallBack keeps the store-on-success behaviour while reporting
                // the outcome to voidBaseCallback.
                refreshToken(new TokenCallBack(null) {

                    @Override
                    public final void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        // 500401 from the refresh call means the refresh token itself is not
                        // accepted, so listeners are told to force a new login before the caller
                        // fails.
                        if (errorCode == 500401) {
                            LogUtils.debug("AccountSdkImpl", "checkToken(): 尝试刷新token -> onFail() -> refreshToken 30天过期, 无法继续刷新token, 通知观察者重新登录");

                            notifyRefreshTokenExpired();
                            voidBaseCallback.onFail(errorCode, "OsRefreshToken已过期，请重新登录");

                            return;
                        }

                        LogUtils.debug("AccountSdkImpl", "checkToken(): 尝试刷新token -> onFail() -> errorCode=" + errorCode + ", errorMsg=" + errorMsg);
                        voidBaseCallback.onFail(errorCode, errorMsg);
                    }

                    @Override
                    public final void onSuccess(XYToken xyToken) {
                        // super.onSuccess saves the refreshed tokens first, so the store is
                        // updated by the time onSuccess(null) reaches the caller.
                        super.onSuccess(xyToken);
                        LogUtils.debug("AccountSdkImpl", "checkToken(): 尝试刷新token -> onSuccess()");

                        voidBaseCallback.onSuccess(null);
                    }
                });

            } else {
                LogUtils.debug("AccountSdkImpl", "checkToken(): ExpiresIn < 2小时, token有效");

                voidBaseCallback.onSuccess(null);
            }
        } else {
            LogUtils.debug("AccountSdkImpl", "checkToken(): token为空");

            // Either token empty, e.g. before the first login, fails locally with 701403 and makes
            // no network call.
            voidBaseCallback.onFail(701403, "OsAccessToken为空，请重新登录");
        }

    }

    @Override
    public final void notifyRefreshTokenExpired() {
        for (ITokenExpireListener tokenExpireListener : tokenExpireListeners) {
            tokenExpireListener.onRefreshTokenExpired();
        }
    }

    @Override
    public final void refreshToken(TokenCallBack tokenCallBack) {
        XMRequestBean xmRequestBean = new XMRequestBean();
        // Sends only the stored refresh token; an empty one is still posted as is.
        xmRequestBean.putCustomField("osRefreshToken", IConfigSdk.Holder.getIns().getRefreshToken());
        xmRequestBean.signV2();

        OkHttpWrapper.post2(Urls.getXyRefreshTokenUrl(), xmRequestBean.getParamStr(), tokenCallBack);
    }

    @Override
    public final void removeTokenExpireListener(ITokenExpireListener iTokenExpireListener) {
        tokenExpireListeners.remove(iTokenExpireListener);
    }

}
