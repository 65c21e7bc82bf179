/*
 * Implements the account operations by sending HTTP requests and handing each response to the
 * caller's callback. Bind status, unbind and mobile registration first call
 * OrionRequest.getXYOSCommonRequest. When it reports onResponse, a new request is built from an
 * intent action plus slot parameters and run on AsyncRequestExecutor; onFailed goes straight to
 * the caller. The login and refresh methods instead POST a form-encoded body built by
 * CommonParamsUtil, adding per-call fields through an OnAppendCustomFieldCallback. Saving the
 * tokens is left to TokenCallBack, so refreshToken relies on a refresh token stored by an earlier
 * login or refresh.
 */
package com.ximalaya.xiaoya.mobilesdk.modules.account;

import com.zalrovo.RequestMethod;
import com.zalrovo.rest.AsyncRequestExecutor;
import com.zalrovo.rest.StringRequest;
import com.ximalaya.xiaoya.mobilesdk.core.callback.JsonXYCallback;
import com.ximalaya.xiaoya.mobilesdk.core.callback.XYRequestCallBack;
import com.ximalaya.xiaoya.mobilesdk.core.env.Urls;
import com.ximalaya.xiaoya.mobilesdk.core.http.request.CommonParamsUtil;
import com.ximalaya.xiaoya.mobilesdk.core.http.request.IntentActions;
import com.ximalaya.xiaoya.mobilesdk.core.http.request.OrionRequest;
import com.ximalaya.xiaoya.mobilesdk.core.http.request.Slots;
import com.ximalaya.xiaoya.mobilesdk.core.http.request.XMRequestBean;
import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;
import com.ximalaya.xiaoya.mobilesdk.modules.account.bean.ThirdBindResult;
import com.ximalaya.xiaoya.mobilesdk.modules.account.callback.MobileRegisterCallBack;
import com.ximalaya.xiaoya.mobilesdk.modules.account.callback.TokenCallBack;
import com.ximalaya.xiaoya.mobilesdk.utils.PublicMethod;

public class AccountSdkImpl implements IAccountSdk {

    /**
     * Holds whatever setTokenProvider last received and is null until then; getTokenProvider
     * returns it unchanged.
     */
    public ITokenProvider mTokenProvider;

    @Override
    public void getThirdBindStatus(final JsonXYCallback<ThirdBindResult> callback) {
        // The intent request is built only after the common request step succeeds; on failure the
        // caller gets the code and data unchanged.
        OrionRequest.getXYOSCommonRequest(new XYRequestCallBack() {
            @Override
            public void onFailed(int code, String data) {
                callback.onFailed(code, data);
            }

            @Override
            public void onResponse(StringRequest stringRequest) {
                // The bind-status query carries only the common slot parameters, and the caller's
                // JsonXYCallback parses the reply into ThirdBindResult.
                StringRequest xyosCommonRequest = CommonParamsUtil.getXYOSCommonRequest(CommonParamsUtil.getXYIntent(IntentActions.UCENTER_THIRD_BIND_STATUS, new Slots.SlotsCommonParams()));
                AsyncRequestExecutor.INSTANCE.execute(0, xyosCommonRequest, callback);
            }
        });
    }

    @Override
    public ITokenProvider getTokenProvider() {
        return mTokenProvider;
    }

    @Override
    public void loginByCredential(final String ptfId, final String credential, final TokenCallBack xyCallback) {
        String url = Urls.getXyCredentialLoginUrl();
        StringRequest stringRequest = new StringRequest(url, RequestMethod.POST);
        // The common bean supplies the shared request fields, and the callback adds the platform
        // id and the credential, under the key "credential", before the bean becomes a parameter
        // string.
        XMRequestBean xosCommonRequestBean = CommonParamsUtil.getXYOSCommonRequestBean(new XMRequestBean.OnAppendCustomFieldCallback(){
            @Override
            public void onAppendCustomField(XMRequestBean requestBean) {
                requestBean.setPtfId(ptfId);
                requestBean.putCustomField("credential", credential);
            }
        });
        // The body is the bean's parameter string sent as form-urlencoded; loginByXM and
        // refreshToken send theirs the same way.
        stringRequest.setDefineRequestBodyForJson(xosCommonRequestBean.getParamStr());
        stringRequest.setContentType("application/x-www-form-urlencoded");
        // On success, TokenCallBack stores the new tokens and expiry before the caller's
        // onResponse runs.
        AsyncRequestExecutor.INSTANCE.execute(1, stringRequest, xyCallback);
    }

    @Override
    public void loginByXM(final String ptfId, final String token, final String xmUid, TokenCallBack xyCallback) {
        String url = Urls.getXyThirdLoginUrl();//获取第三方凭证登录 URL
        StringRequest stringRequest = new StringRequest(url, RequestMethod.POST);
        // Unlike loginByCredential, the third-party uid and access token go into dedicated bean
        // fields rather than a custom key.
        XMRequestBean xosCommonRequestBean = CommonParamsUtil.getXYOSCommonRequestBean(new XMRequestBean.OnAppendCustomFieldCallback(){
            @Override
            public void onAppendCustomField(XMRequestBean requestBean) {
                requestBean.setPtfId(ptfId);
                requestBean.setThirdUid(xmUid);
                requestBean.setThirdAccessToken(token);
            }
        });
        stringRequest.setDefineRequestBodyForJson(xosCommonRequestBean.getParamStr());
        stringRequest.setContentType("application/x-www-form-urlencoded");
        AsyncRequestExecutor.INSTANCE.execute(1, stringRequest, xyCallback);
    }

    @Override
    public void mobileRegister(final MobileRegisterCallBack callback) {
        OrionRequest.getXYOSCommonRequest(new XYRequestCallBack() {

            @Override
            public void onFailed(int code, String data) {
                callback.onFailed(code, data);
            }

            @Override
            public void onResponse(StringRequest stringRequest) {
                // Registration sends the device id from PublicMethod.getDeviceId as its slot, and
                // MobileRegisterCallBack saves the returned ids before the caller hears back.
                StringRequest xyosCommonRequest = CommonParamsUtil.getXYOSCommonRequest(CommonParamsUtil.getXYIntent(IntentActions.MOBILE_REGISTER, new Slots.MobileDeviceId(PublicMethod.getDeviceId())));
                AsyncRequestExecutor.INSTANCE.execute(0, xyosCommonRequest, callback);
            }
        });
    }

    @Override
    public void refreshToken(TokenCallBack xyCallback) {
        String url = Urls.getXyRefreshTokenUrl();
        StringRequest stringRequest = new StringRequest(url, RequestMethod.POST);
        XMRequestBean xosCommonRequestBean = CommonParamsUtil.getXYOSCommonRequestBean(new XMRequestBean.OnAppendCustomFieldCallback(){
            @Override
            public void onAppendCustomField(XMRequestBean requestBean) {
                // The refresh token is read from Constant when the request is built, so it is the
                // value TokenCallBack last saved.
                requestBean.setOsRefreshToken(Constant.getRefreshToken());
            }
        });
        stringRequest.setDefineRequestBodyForJson(xosCommonRequestBean.getParamStr());
        stringRequest.setContentType("application/x-www-form-urlencoded");
        AsyncRequestExecutor.INSTANCE.execute(1, stringRequest, xyCallback);
    }

    @Override
    public void setTokenProvider(ITokenProvider tokenProvider) {
        mTokenProvider = tokenProvider;
    }

    @Override
    public void thirdUnBind(final JsonXYCallback<ThirdBindResult> callback) {
        OrionRequest.getXYOSCommonRequest(new XYRequestCallBack() {
            @Override
            public void onFailed(int code, String data) {
                callback.onFailed(code, data);
            }

            @Override
            public void onResponse(StringRequest stringRequest) {
                // Same flow as getThirdBindStatus but with the unbind action, and the reply is
                // again parsed into ThirdBindResult.
                StringRequest xyosCommonRequest = CommonParamsUtil.getXYOSCommonRequest(CommonParamsUtil.getXYIntent(IntentActions.UCENTER_THIRD_UNBIND, new Slots.SlotsCommonParams()));
                AsyncRequestExecutor.INSTANCE.execute(0, xyosCommonRequest, callback);
            }
        });
    }

}
