/*
 * Holds the upload endpoints for each environment and a per-instance backoff that decides when the
 * next log upload may run after failures. The current environment is kept in static fields shared
 * by every instance: setCachedEnvironment records a choice and persists it from the main process,
 * setEnvironment lets that cached choice win over later non-debug requests, and both URL getters
 * read the result. canUpload combines the on/off switch, the last upload time and a delay that
 * computeDelayTime derives from the consecutive failure count plus random jitter.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.content.Context;

import com.ximalaya.ting.android.xmlog.XmLogger;

import app.util.ProcessUtils;

import java.util.Random;

public class UploadFailStrategy {

    //异步URL
    public static final String XMLOG_URL = "http://logs.example/collector/xl/v2?v=v3";
    public static final String XMLOG_URL_TEST = "http://logs.test.example/collector/xl/v2?v=v3";
    public static final String XMLOG_URL_UAT = "http://uat-gateway.example/logs/collector/xl/v2?v=v3";

    //实时URL
    public static final String XMLOG_SYNC_URL = "http://logs.example/xrc/rt/v1?v=v3";
    public static final String XMLOG_SYNC_URL_TEST = "http://logs.test.example/xrc/rt/v1?v=v3";
    public static final String XMLOG_SYNC_URL_UAT = "http://logs.uat.example/xrc/rt/v1?v=v3";

    //xlog调试
    public static final String XMLOG_DEBUG = "http://test-gateway.example/logs/collector/xy-xld/v1";
    public static final String XMLOG_SINGLE_DEBUG_TEST = "http://ops.example/xlog-metadata-manager/api/checkout/v1";

    public static final String KEY_ENV = "xlog_env";

    public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    public static String XLOG_SWITCH = "x-a1-xlog-switch";
    public static int environment = Environment.ENVIRONMENT_ON_LINE;
    /**
     * Zero means nothing is cached; setEnvironment only prefers this value when it is positive.
     */
    public static int cachedEnvironment;

    public UploadFailStrategy() {
    }
    //失败重传的基础延时：2分钟
    public static final int BASE_TIME = 2 * 60 * 1000;
    //随机浮动的秒数上限
    public static final int FLOAT_TIME = 15 * 60;

    public int continueFailTimes;//连续失败次数
    public long lastUploadTime;
    public String uploadSwitch = "on";
    /**
     * Backoff in milliseconds; zero or less tells canUpload to recompute it, while a positive
     * value is reused as is until to0DelayTime clears it.
     */
    public long delayTime = 0;

    public static void setCachedEnvironment(Context context, int environment) {
        UploadFailStrategy.cachedEnvironment = environment;
        // A debug environment already in effect is kept, though the cache and the stored value
        // still change.
        if (UploadFailStrategy.environment != Environment.ENVIRONMENT_DEBUG)
            UploadFailStrategy.environment = environment;

        if (ProcessUtils.isMainProcess(context)) {
            LogMmkv.getInstance(context).setInt(KEY_ENV, cachedEnvironment);
        }
    }

    public static void setEnvironment(int environment) {
        // Any non-debug request is replaced by a cached choice: with 4 cached, setEnvironment(1)
        // leaves environment at 4; a debug request always applies.
        if (environment != Environment.ENVIRONMENT_DEBUG
                && cachedEnvironment > 0) {
            UploadFailStrategy.environment = cachedEnvironment;
            return;
        }
        if (environment != UploadFailStrategy.environment) {
            UploadFailStrategy.environment = environment;
        }
    }

    public void uploadAppToBack() {

    }

    public long getFloatNum() {
        Random rand = new Random(System.currentTimeMillis());
        // nextInt gives 0..899 seconds and the modulo keeps the value below 899, so the jitter is
        // 0 to 898000 ms; for example 300 becomes 300000.
        int x = rand.nextInt(FLOAT_TIME);
        return (x % (FLOAT_TIME - 1) * 1000);
    }


    /**
     * 可不可以请求上传
     */
    public boolean canUpload() {

        if ("off".equals(uploadSwitch))
            return false;

        // Because a positive delay is reused, a rise in continueFailTimes only changes the wait
        // after to0DelayTime resets it.
        if (delayTime <= 0) {
            computeDelayTime();
        }

        // True once delayTime has passed since lastUploadTime; with a zero delay this is always
        // true.
        return System.currentTimeMillis() >= (delayTime + lastUploadTime);
    }

    /**
     * 是否可以上传实时日志
     *
     * @return true - 可以，false - 不可以
     */
    public boolean canUploadSyncLog() {
        return false;
    }

    /**
     * 实时上传日志，当前为空实现
     */
    public void uploadSyncLog(XmLogger.Builder builder) {
    }

    /**
     * Doubles the base wait per failure up to three failures: 2, 4, then 8 minutes, each plus
     * jitter; two failures with 300000 ms jitter give 300000 + 240000 = 540000 ms.
     */
    public void computeDelayTime() {
        if (continueFailTimes == 0) {
            delayTime = 0;
        } else if (continueFailTimes == 1) {
            delayTime = getFloatNum() + BASE_TIME;
        } else if (continueFailTimes == 2) {
            delayTime = getFloatNum() + 2 * BASE_TIME;
        } else if (continueFailTimes >= 3) {
            delayTime = getFloatNum() + 4 * BASE_TIME;
        }
    }

    public void to0DelayTime() {
        delayTime = 0;
    }

    public String getAsyncUpLoadUrl() {
        if (environment == Environment.ENVIRONMENT_ON_LINE) {
            return XMLOG_URL;
        } else if (environment == Environment.ENVIRONMENT_TEST) {
            return XMLOG_URL_TEST;
        } else if (environment == Environment.ENVIRONMENT_DEBUG) {
            return XMLOG_DEBUG;
        } else if (environment == Environment.ENVIRONMENT_UAT) {
            return XMLOG_URL_UAT;
        } else {
            // Values outside the four constants fall back to the production endpoint.
            return XMLOG_URL;
        }
    }

    public String getSyncUpLoadUrl() {
        if (environment == Environment.ENVIRONMENT_ON_LINE) {
            return XMLOG_SYNC_URL;
        } else if (environment == Environment.ENVIRONMENT_TEST) {
            return XMLOG_SYNC_URL_TEST;
        } else if (environment == Environment.ENVIRONMENT_DEBUG) {
            // The debug environment has no sync endpoint of its own and uses the test one.
            return XMLOG_SYNC_URL_TEST;
        } else if (environment == Environment.ENVIRONMENT_UAT) {
            return XMLOG_SYNC_URL_UAT;
        } else {
            return XMLOG_SYNC_URL;
        }
    }

    /**
     * Integer codes that environment, cachedEnvironment and both URL getters compare against.
     */
    public @interface Environment {
        //调试环境
        int ENVIRONMENT_DEBUG = 100;
        //生产环境
        int ENVIRONMENT_ON_LINE = 1;
        //测试环境
        int ENVIRONMENT_TEST = 4;
        //预发布 环境
        int ENVIRONMENT_UAT = 6;
    }

}
