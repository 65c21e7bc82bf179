package com.ximalaya.xiaoya.mobilesdk.modules.account;

import com.ximalaya.xiaoya.mobilesdk.core.callback.JsonXYCallback;
import com.ximalaya.xiaoya.mobilesdk.modules.account.bean.ThirdBindResult;
import com.ximalaya.xiaoya.mobilesdk.modules.account.callback.MobileRegisterCallBack;
import com.ximalaya.xiaoya.mobilesdk.modules.account.callback.TokenCallBack;

/**
 * 提供账号相关能力，包括登录、注册、绑定等
 */
public interface IAccountSdk {
    /**
     * 获取三方绑定状态
     * @param callback 绑定状态回调
     */
    void getThirdBindStatus(JsonXYCallback<ThirdBindResult> callback);

    /**
     * 获取已设置的 token 提供者
     * @see ITokenProvider
     */
    ITokenProvider getTokenProvider();

    /**
     * 通过凭证登录。
     *
     * @param ptfId 平台 id
     * @param credential 登录凭证
     * @param callback 登录回调
     */
    void loginByCredential(String ptfId, String credential, TokenCallBack callback);

    /**
     * 通过喜马拉雅账号登录。
     *
     * @param ptfId 平台 id
     * @param token 喜马拉雅账号 token
     * @param xmUid 喜马拉雅用户 id
     * @param callback 登录回调
     */
    void loginByXM(String ptfId, String token, String xmUid, TokenCallBack callback);

    /**
     * 注册手机，成功后保存返回的手机与音箱信息
     *
     * @param callback 注册回调
     */
    void mobileRegister(MobileRegisterCallBack callback);

    /**
     * 使用本地保存的 refresh token 刷新 AccessToken
     *
     * @param callback 刷新结果回调
     */
    void refreshToken(TokenCallBack callback);

    /**
     * @param provider token 的提供者
     */
    void setTokenProvider(ITokenProvider provider);

    /**
     * 三方解绑，返回结果
     * @param callback 解绑结果回调
     */
    void thirdUnBind(JsonXYCallback<ThirdBindResult> callback);

    /**
     * 提供喜马拉雅的 AccessToken
     * */
    interface ITokenProvider {
        /**
         * @return 喜马拉雅 AccessToken
         */
        String getAccessToken();
    }

    /**
     * Each create() call returns a new AccountSdkImpl. A token provider set on one instance is not
     * visible through another, so callers should keep the instance they configured.
     */
    class Factory {
        /**
         * No instance is cached here, and each call allocates a fresh one.
         */
        public static IAccountSdk create() {
            return new AccountSdkImpl();
        }
    }
}
