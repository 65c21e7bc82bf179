/*
 * Bridges an app-side log configuration onto the XmLogger library. init stores the config and an
 * application context in the process-wide singleton. It then builds the library's own config,
 * whose upload and header hooks forward to the config's XlogCallback at call time, starts XmLogger
 * and applies the upload environment. setEnvironment keeps the stored config and
 * UploadFailStrategy's static environment in step.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.app.Application;
import android.content.Context;

import com.ximalaya.ting.android.xmlog.XmLogger;
import com.ximalaya.ting.android.xmlog.manager.IExpendInquiry;

import java.util.Map;

import okhttp3.OkHttpClient;

public class XmLogHelper {

    /**
     * Set only by init. An Application passes through as is; any other context is replaced by its
     * application context, so the singleton does not hold an Activity.
     */
    public Context mContext;
    public XmLogConfig mXmLogConfig;

    private XmLogHelper() {

    }

    /**
     * Holder class: INSTANCE is created when getInstance first touches it, and class
     * initialization gives one instance per class loader.
     */
    public static class SingleHolder {
        public static XmLogHelper INSTANCE = new XmLogHelper();
    }

    public static XmLogHelper getInstance() {
        return SingleHolder.INSTANCE;
    }

    public Context getContext() {
        return mContext;
    }

    public XmLogConfig getXmLogConfig() {
        return mXmLogConfig;
    }

    /**
     * Must run before the getters return anything but null. Calling it again replaces the config
     * that the forwarding hooks below read.
     */
    public void init(Context context, final XmLogConfig xmLogConfig) {
        mXmLogConfig = xmLogConfig;
        if(context instanceof Application) {
            mContext = context;
        } else {
            mContext = context.getApplicationContext();
        }
        // Encryption is always switched off here. The sync and file flags, app version, new-user
        // flag and debug listener are copied from the app-side config.
        com.ximalaya.ting.android.xmlog.manager.XmLogConfig orgConfig = new com.ximalaya.ting.android.xmlog.manager.XmLogConfig.Builder()
                .setSyncEnable(xmLogConfig.isSyncEnable())
                .setWritFileEnable(xmLogConfig.isWritFileEnable())
                .setEncryptEnable(false)
                .setUploadHandler(new LogUploadHandler(context, new ICreateGlobalFactory() {

                    // Each hook reads mXmLogConfig when it is called, not when it is built, and
                    // returns false or null when no XlogCallback is set.
                    @Override
                    public boolean canUpload() {
                        if(mXmLogConfig.getXlogCallback() != null) {
                            return mXmLogConfig.getXlogCallback().canUpload();
                        }
                        return false;
                    }

                    @Override
                    public String getCommEncryptKey() {
                        if(mXmLogConfig.getXlogCallback() != null) {
                            return mXmLogConfig.getXlogCallback().getCommEncryptKey();
                        }
                        return null;
                    }

                    @Override
                    public Global createGlobalFactory() {
                        if(mXmLogConfig.getXlogCallback() != null) {
                            return mXmLogConfig.getXlogCallback().createGlobalFactory();
                        }
                        return null;
                    }

                    @Override
                    public OkHttpClient getOkHttpClient() {
                        if(mXmLogConfig.getXlogCallback() != null) {
                            return mXmLogConfig.getXlogCallback().getOkHttpClient();
                        }
                        return null;
                    }
                }))
                .setAppVersion(xmLogConfig.getAppVersion())
                .setExpendInquiry(new IExpendInquiry() {
                    @Override
                    public Map<String, Object> logHeadExpend(String content, String title) {
                        if(mXmLogConfig.getXlogCallback() != null) {
                            return mXmLogConfig.getXlogCallback().xlogHeadExpend(content, title);
                        }
                        return null;
                    }
                })
                .setNewUser(xmLogConfig.isNewUser())
                .setLogDebugListener(xmLogConfig.getLogDebugListener())
                .build();
        // XmLogger starts before the environment is applied, so setEnvironment below already finds
        // mXmLogConfig set.
        XmLogger.init(context, orgConfig);
        setEnvironment(xmLogConfig.getEnvironment());
    }

    /**
     * 设置UploadFailStrategy的环境
     * @param environment {@link Environment}
     */
    public static void setEnvironment(@Environment int environment) {
        // Acts only on a change. With the static at 1, a call with 4 writes 4 to the stored config
        // and to the static; a second call with 4 does nothing. Before init the stored config is
        // null, so only the static is updated.
        if(environment != UploadFailStrategy.environment) {
            XmLogConfig xmLogConfig = XmLogHelper.getInstance().getXmLogConfig();
            if(xmLogConfig != null) {
                xmLogConfig.setEnvironment(environment);
            }
            UploadFailStrategy.environment = environment;
        }
    }

    /**
     * Environment codes accepted by setEnvironment and stored in UploadFailStrategy.environment.
     */
    public @interface Environment {
        int ENVIRONMENT_ON_LINE = 1;
        int ENVIRONMENT_TEST = 4;
        int ENVIRONMENT_UAT = 6;
        int ENVIRONMENT_DEBUG = 100;
    }
}
