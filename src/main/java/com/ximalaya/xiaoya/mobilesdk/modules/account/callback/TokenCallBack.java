/*
 * Parses a login or refresh response with Gson and stores the access token, an absolute expiry
 * time and the refresh token. It then passes the token data to the subclass's onResponse.
 */
package com.ximalaya.xiaoya.mobilesdk.modules.account.callback;

import com.ximalaya.xiaoya.mobilesdk.core.callback.JsonUCenterCallback;
import com.ximalaya.xiaoya.mobilesdk.core.http.response.XMResponseBean;
import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;
import com.ximalaya.xiaoya.mobilesdk.utils.GsonSingleton;
import com.ximalaya.xiaoya.mobilesdk.utils.PublicMethod;

public abstract class TokenCallBack extends JsonUCenterCallback {

    @Override
    public void onSucceed(String responseData) {
        XMResponseBean responseBean = GsonSingleton.get().fromJson(responseData, XMResponseBean.class);
        Constant.saveAccessToken(responseBean.getResponse().getData().getOsAccessToken());
        // The expiry is saved as the current time plus the returned lifetime; for example, a time
        // of 1000 and an osExpiresIn of 7200 store 8200.
        Constant.saveExpiresIn(PublicMethod.getSystemTimelong()+responseBean.getResponse().getData().getOsExpiresIn());
        Constant.saveRefreshToken(responseBean.getResponse().getData().getOsRefreshToken());
        onResponse(responseBean.getResponse().getData());
    }

    public abstract void onResponse(XMResponseBean.ResponseBean.DataBean tokenBean);
}
