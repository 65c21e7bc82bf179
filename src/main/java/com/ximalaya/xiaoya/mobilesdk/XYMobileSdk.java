/*
 * Process-wide entry point that holds the application context and the account and lifecycle
 * modules in a single instance, reached through a static holder. init sets up NoHttp with its
 * database cache and cookie stores disabled, registers a connectivity receiver, then calls
 * OrionSwitchUtil.init(false). A later Wi-Fi or mobile connection makes the receiver call
 * OrionSwitchUtil.init(true). setAppConfig and setEnvironment write into Constant's stored
 * settings, and the static getters read from the single instance, so getContext returns null until
 * init has run.
 */
package com.ximalaya.xiaoya.mobilesdk;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zalrovo.InitializationConfig;
import com.zalrovo.NoHttp;
import com.zalrovo.cache.DBCacheStore;
import com.zalrovo.cookie.DBCookieStore;
import com.zalrovo.tools.NetUtils;
import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;
import com.ximalaya.xiaoya.mobilesdk.modules.account.IAccountSdk;
import com.ximalaya.xiaoya.mobilesdk.modules.lifecycle.ILifeCycleSdk;
import com.ximalaya.xiaoya.mobilesdk.utils.GrabLogUtils;
import com.ximalaya.xiaoya.mobilesdk.utils.OrionSwitchUtil;

/**
 * description: 喜雅移动端sdk
 */
public class XYMobileSdk {

    public static final String TAG = XYMobileSdk.class.getSimpleName();
    public Context mContext;

    public IAccountSdk mAccountSdk;
    public ILifeCycleSdk mLifeCycleSdk;

    /**
     * The constructor is private, so both modules are built once, when Holder is first initialised
     * by getInstance.
     */
    private XYMobileSdk() {
        mAccountSdk = IAccountSdk.Factory.create();
        mLifeCycleSdk = ILifeCycleSdk.Factory.create();
    }

    public void init(Context context) {
        // Storing the application context keeps any Activity passed in from being held for the
        // life of the process; the receiver is registered on this context too.
        this.mContext = context.getApplicationContext();
        InitializationConfig config = InitializationConfig.newBuilder(mContext)
                .cacheStore(new DBCacheStore(mContext).setEnable(false)) // 设置缓存
                .cookieStore(new DBCookieStore(mContext).setEnable(false))
                .build();
        NoHttp.initialize(config);
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            // CONNECTIVITY_ACTION is a sticky broadcast, so the first delivery after registration
            // reports the current state rather than a change; this flag skips it. It is cleared
            // only by a broadcast whose network info is non-null.
            private boolean isFirst = true;
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (info != null) {
                        if (isFirst) {
                            Log.i(TAG, "首次监听，暂时过滤");
                            isFirst = false;
                            return;
                        }
                        // A connected, available Wi-Fi or mobile network is logged and re-runs
                        // OrionSwitchUtil.init with true. A connected network of another type does
                        // nothing. Any other state is logged as a disconnect.
                        if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                            if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                                String str = NetUtils.getNetworkByType(info) + "连上";
                                Log.i(TAG, str);
                                OrionSwitchUtil.init(true);
                                GrabLogUtils.write(str);
                            }
                        } else {
                            String str = NetUtils.getNetworkByType(info) + "断开";
                            Log.i(TAG, str);
                            GrabLogUtils.write(str);
                        }
                    }
                }
            }
        };
        IntentFilter networkChangeIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(broadcastReceiver, networkChangeIntentFilter);
        // This runs after registration but before any real change is seen, so the first switch
        // setup always passes false.
        OrionSwitchUtil.init(false);
    }

    public void setAppConfig(AppConfigBean configBean) {
        // Device type, product id and secret are saved for both types. Serial and versions are
        // written only for device configs, so an app config leaves those stored values untouched.
        Constant.saveDeviceType(configBean.getDeviceType());
        Constant.saveProductId(configBean.getProductId());
        Constant.saveProductSecret(configBean.getProductSecret());

        if (configBean.getDeviceType() == AppConfigBean.DEVICE_TYPE_DEVICE) {
            Constant.saveSpeakerSn(configBean.getSn());
            Constant.saveSpeakerVersion(configBean.getSpeakerVersion());
            Constant.saveRomVersion(configBean.getRomVersion());
        }
    }

    public void setEnvironment(int environment) {
        // The integer goes to Constant unchecked; its meaning and range are decided there.
        Constant.setEnvironment(environment);
    }

    public static Context getContext() {
        return getInstance().mContext;
    }

    public static IAccountSdk getAccountSdk() {
        return getInstance().mAccountSdk;
    }

    public static ILifeCycleSdk getLifeCycleSdk() {
        return getInstance().mLifeCycleSdk;
    }

    public static XYMobileSdk getInstance() {
        return Holder.XYMobileSdk;
    }

    public static class Holder {

        /**
         * Creation of the instance is deferred until getInstance first reads this field. The lint
         * suppression covers the static field holding mContext, which init sets to the application
         * context.
         */
        @SuppressLint("StaticFieldLeak")
        public static XYMobileSdk XYMobileSdk = new XYMobileSdk();
    }
}
