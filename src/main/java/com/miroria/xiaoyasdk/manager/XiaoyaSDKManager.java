/*
 * Fetches the voice service's token and config over HTTP, then starts the Xiaoya SDK and logs in
 * with the fetched credential. Calls run in a fixed order: initSDK sends the request, its response
 * callback parses and stores the token, initOSSDK initializes the SDKs on an RxJava io thread, and
 * the init success callback calls loginByCredential. initSDK sets mContext and mDeviceId, which
 * the later steps read, and isLoginCredential stops a second login. Each outcome is reported to
 * YouShuManager, and parse failures are also reported to MobclickAgent.
 */
package com.miroria.xiaoyasdk.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.umeng.analytics.MobclickAgent;
import com.ximalaya.xiaoya.XiaoyaSDK;
import com.ximalaya.xiaoya.callback.XYCallback;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;
import com.miroria.xiaoyasdk.bean.XiaoyaosToken;
import com.miroria.xiaoyasdk.net.MyOrionClient;
import com.miroria.xiaoyasdk.net.WrapCallback;
import com.miroria.xiaoyasdk.util.Constant;
import com.miroria.xiaoyasdk.util.PreferencesUtils;

import app.log.Logger2;
import app.http.client.HttpClients;


import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import okhttp3.HttpUrl;
import okhttp3.Call;
import okhttp3.Request;

import java.io.IOException;

public class XiaoyaSDKManager {

    public static final String TAG = "XiaoyaSDKManager";

    @SuppressLint("StaticFieldLeak")
    public static volatile XiaoyaSDKManager instance;
    public Context mContext;
    /**
     * Set to true only by a successful credential login and never reset here, so every later
     * loginByCredential call returns early.
     */
    public boolean isLoginCredential = false;
    public String mDeviceId;

    public XiaoyaSDKManager() {
        // switch off a static flag of the Xiaoya SDK's internal util class
        LogUtils.enabled = false;
    }

    public static XiaoyaSDKManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (instance == null) {
            synchronized (XiaoyaSDKManager.class) {
                if (instance == null) {
                    instance = new XiaoyaSDKManager();
                }
            }
        }

        return instance;
    }

    public void initSDK(Context context, String appKey, String appSecret, String sn) {
        // Null arguments are checked before isEmpty, which would throw on null. Either failure
        // logs and returns before any state is set or any request is sent.
        if (context == null || appKey == null || appSecret == null || sn == null) {
            Logger2.error(TAG, "init sdk error,constants is null");
            return;
        }

        if (appKey.isEmpty() || appSecret.isEmpty() || sn.isEmpty()) {
            Logger2.error(TAG, "init SDK error,constants is empty");
            return;
        }

        // The application context is kept because it is read later in async callbacks, long after
        // the caller's context may be gone.
        this.mContext = context.getApplicationContext();
        // Kept for MyOrionClient.init in initOSSDK; getRequest reads ANDROID_ID again on its own.
        mDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        okhttp3.Call call = HttpClients.defaultClient().newCall(getRequest(mContext, appKey, appSecret, sn));
        // The request runs asynchronously, and WrapCallback delivers the parsed body on the main
        // thread.
        call.enqueue(new WrapCallback() {
            @Override
            public void onFailureWrap(okhttp3.Call call, IOException e) {
                Logger2.error(TAG, "fetch config error:", e.getMessage());
                YouShuManager.logPageError(
                        YouShuManager.createPageLoadModelWithMessage("语音OS获取配置", false, "fetch config error: " + e.getMessage()).getTranceContent()
                );
            }

            @Override
            public void onResponseWrap(okhttp3.Call call, String response) {
                Logger2.info(TAG, "fetch config");

                // 解析失败时上报原始响应
                String  msg = "";
                XiaoyaosToken xiaoyaosToken;
                try {
                    // Gson returns null for a null or empty body, which WrapCallback can pass, and
                    // this leads to the failure branch below.
                    Object parsed = new Gson().fromJson(response, XiaoyaosToken.class);
                    xiaoyaosToken = (XiaoyaosToken) parsed;
                }catch ( Exception e){
                    e.printStackTrace();
                    MobclickAgent.reportError(mContext, new Exception("error response = " + response));
                    msg = "error response = "+response +" "+e.getMessage();
                    xiaoyaosToken = null;
                }

                // Only code 1 with non-null data counts as success. Any other case returns before
                // anything is stored or initialized.
                if (xiaoyaosToken == null || xiaoyaosToken.getCode() != 1 
                        || xiaoyaosToken.getData() == null) {
                    Logger2.error(TAG,"fetch config fail");
                    YouShuManager.logPageError(
                            YouShuManager.createPageLoadModelWithMessage("语音OS获取配置",false,msg).getTranceContent()
                    );
                    return;
                }
                Logger2.info(TAG, "fetch config success" );
                YouShuManager.logPageError(
                        YouShuManager.createPageLoadModel("语音OS获取配置", true).getTranceContent()
                );

                // The raw JSON string is stored, not the parsed object.
                PreferencesUtils.putString(mContext, Constant.KEY_TOKEN, response);

                Logger2.info(TAG, "new Config");
                XiaoyaSDK.Config config = xiaoyaosToken.getData().transformationNewConfig(mContext);

                String credential = xiaoyaosToken.getData().getV2().getCredential();
                // Must happen before initOSSDK, because MyOrionClient.init reads the token back
                // from XiaoyaSDKHelper and returns early if it is missing.
                XiaoyaSDKHelper.getInstance().saveXiaoyaosToken(xiaoyaosToken);
                // Stored before initOSSDK because loginByCredential reads the credential from
                // preferences, not from this local.
                PreferencesUtils.putString(mContext, Constant.KEY_CREDENTIAL, credential);
                initOSSDK(config);
            }
        });
    }

    /**
     * A null config is ignored. Otherwise MyOrionClient is set up first, then XiaoyaSDK is
     * initialized.
     */
    public void initOSSDK(final XiaoyaSDK.Config config){
        if (config == null){
            return;
        }
        // 在调度线程上异步初始化SDK
        Single.just(1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                MyOrionClient.getInstance().init(mContext,mDeviceId);
                // Only success is handled, so if SDK init fails no login is attempted.
                XiaoyaSDK.getInstance().initSdk(mContext.getApplicationContext(), config, new XYCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        super.onSuccess(aVoid);
                        Logger2.info(TAG, "init sdk success");
                        loginByCredential();
                    }
                });
            }
        });

    }

    public boolean isLoginCredential() {
        return isLoginCredential;
    }

    public String getVersion() {
        return XiaoyaSDK.getInstance().sdkVersion();
    }

    private void loginByCredential() {
        // When a stored credential is missing, an empty string is sent to the login call.
        if (isLoginCredential) {
            Logger2.info(TAG, "login credential already login");
            return;
        }

        String credential = PreferencesUtils.getString(mContext,
                Constant.KEY_CREDENTIAL, "");
        XiaoyaSDK.getInstance().loginByCredential(credential, new XYCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger2.info(TAG, "login credential success");
                // Only success sets the flag, so after a failure a later init success can try
                // again.
                isLoginCredential = true;

                YouShuManager.logPageError(
                        YouShuManager.createPageLoadModel("语音OS初始化", true).getTranceContent()
                );
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                Logger2.info(TAG, "login onFail:" + errCode + " " + errMsg);

                YouShuManager.logPageError(
                        YouShuManager.createPageLoadModelWithMessage("语音OS初始化", false,"login onFail sid："+ XiaoyaSDKHelper.getInstance().getSid()+"，code："+errCode+"，msg："+errMsg).getTranceContent()
                );
            }
        });
    }

    private Request getRequest(Context context, String appKey, String appSecret, String sn) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Builds a GET URL with device id, a fixed deviceType of "2", app key, app secret and
        // serial number as query parameters.
        HttpUrl.Builder builder = HttpUrl.parse("https://api.speech-vendor.example/os-skill/getToken?").newBuilder();
        builder.addQueryParameter("deviceId", deviceId);
        builder.addQueryParameter("deviceType", "2");
        builder.addQueryParameter("appKey", appKey);
        builder.addQueryParameter("appSecret", appSecret);
        builder.addQueryParameter("sn", sn);

        Request.Builder request = new Request.Builder();
        request.url(builder.build());
        request.get();

        return request.build();
    }

    public void play() {
            XiaoyaSDK.getInstance().play();
    }

}
