/*
 * ForwardingCallback for token requests that, after passing the result on through super.onSuccess,
 * writes the token pair, expiry and user id into the config store.
 */
package com.ximalaya.xiaoya.internal.business.account;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.internal.business.account.bean.XYToken;
import com.ximalaya.xiaoya.internal.business.config.IConfigSdk;
import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;
import com.ximalaya.xiaoya.internal.core.http.callback.ForwardingCallback;

@Keep
public class TokenCallBack extends ForwardingCallback<XYToken> {

    public TokenCallBack(BaseCallback<XYToken> actualCallback) {
        super(actualCallback);
    }

    @Override
    public void onSuccess(XYToken xyToken) {
        super.onSuccess(xyToken);
        IConfigSdk.Holder.getIns().setAccessToken(xyToken.getOsAccessToken());
        IConfigSdk.Holder.getIns().setRefreshToken(xyToken.getOsRefreshToken());
        // osExpiresIn is a duration in seconds turned into an absolute deadline; 7200 received at
        // second 1000 stores 8200.
        IConfigSdk.Holder.getIns().setExpiresInSecond(System.currentTimeMillis() / 1000 + xyToken.getOsExpiresIn());
        IConfigSdk.Holder.getIns().setUserId(xyToken.getUid());
    }
}
