/*
 * Checks the stored login tokens before a request and reports through the callback whether the
 * caller may go ahead; onResponse always gets null and only signals go-ahead. Branches in order: a
 * token provider skips every check, an expired token with both tokens present is refreshed first,
 * an empty token fails with MUST_LOGIN_ERROR, and otherwise the caller proceeds at once.
 */
package com.ximalaya.xiaoya.mobilesdk.core.http.request;

import com.ximalaya.xiaoya.mobilesdk.XYMobileSdk;
import com.ximalaya.xiaoya.mobilesdk.core.callback.XYRequestCallBack;
import com.ximalaya.xiaoya.mobilesdk.core.error.ErrorCode;
import com.ximalaya.xiaoya.mobilesdk.core.http.response.XMResponseBean;
import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;
import com.ximalaya.xiaoya.mobilesdk.modules.account.callback.TokenCallBack;
import com.ximalaya.xiaoya.mobilesdk.utils.PublicMethod;

public class OrionRequest {
    public static void getXYOSCommonRequest(final XYRequestCallBack callBack) {
        if (XYMobileSdk.getAccountSdk().getTokenProvider() != null) {
            callBack.onResponse(null);
        } else if (PublicMethod.getSystemTimelong() > Constant.getExpiresIn() && !Constant.getAccessToken().isEmpty() && !Constant.getRefreshToken().isEmpty()) {
            XYMobileSdk.getAccountSdk().refreshToken(new TokenCallBack() {
                @Override
                public void onFailed(int code, String msg) {
                    callBack.onFailed(code, msg);
                }

                @Override
                public void onResponse(XMResponseBean.ResponseBean.DataBean response) {
                    callBack.onResponse(null);
                }


            });
        } else if (Constant.getAccessToken().isEmpty() || Constant.getRefreshToken().isEmpty()) {
            callBack.onFailed(ErrorCode.MUST_LOGIN_ERROR, ErrorCode.MUST_LOGIN_ERROR_DETAIL);
        } else {
            callBack.onResponse(null);
        }
    }
}
