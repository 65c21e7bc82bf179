/*
 * Configures the Xiaoya mobile SDK from the token that XiaoyaSDKHelper holds. It uses the token's
 * product id and secret plus the device id. It also registers a token provider that asks XiaoyaSDK
 * for its current access token. The token must be saved in the helper before init. Otherwise init
 * logs an error and leaves the mobile SDK untouched.
 */
package com.miroria.xiaoyasdk.net;

import android.content.Context;

import com.ximalaya.xiaoya.XiaoyaSDK;
import com.ximalaya.xiaoya.mobilesdk.AppConfigBean;
import com.ximalaya.xiaoya.mobilesdk.XYMobileSdk;
import com.ximalaya.xiaoya.mobilesdk.modules.account.IAccountSdk;
import com.miroria.xiaoyasdk.bean.XiaoyaosToken;
import com.miroria.xiaoyasdk.manager.XiaoyaSDKHelper;

import app.log.Logger2;

public class MyOrionClient {

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization
     * creates exactly one instance.
     */
    public static class Holder{
        public static final MyOrionClient sInstance = new MyOrionClient();
    }

    public static MyOrionClient getInstance(){
        return Holder.sInstance;
    }

    public void init(Context context,String deviceId){
        XiaoyaosToken xiaoyaosToken = XiaoyaSDKHelper.getInstance().getXiaoyaosToken();
        if (xiaoyaosToken == null || xiaoyaosToken.getData() == null || xiaoyaosToken.getData().getConfig() == null) {
            Logger2.error("MyOrionClient","init(): fail! xiaoyaosToken is null, return");
            return;
        }

        XYMobileSdk.getInstance().init(context);
        AppConfigBean config = AppConfigBean.Factory.createAsDevice(
                xiaoyaosToken.getData().getConfig().getProductId(),
                xiaoyaosToken.getData().getConfig().getProductSecret(), deviceId);
        XYMobileSdk.getInstance().setAppConfig(config);
        XYMobileSdk.getInstance().setEnvironment(2);
        // The provider is queried when a token is needed, so it returns whatever access token
        // XiaoyaSDK holds at that moment.
        XYMobileSdk.getAccountSdk().setTokenProvider(new IAccountSdk.ITokenProvider() {
            @Override
            public String getAccessToken() {
                return XiaoyaSDK.getInstance().getAccessToken();
            }
        });
    }
}
