/*
 * Builds the endpoint addresses the SDK talks to, choosing a production or a test host from the
 * environment number the config SDK returns. Every HTTP address is composed from getXiaoyaOsUrl,
 * so the environment is read again on each call and a change takes effect at once. The ASR socket
 * address checks the environment itself.
 */
package com.ximalaya.xiaoya.internal.core.env;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.internal.business.config.IConfigSdk;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;

@Keep
public class Urls {

    public static final String XIAOYA_OS_TEST_URL = "http://api-test.example";
    public static final String XIAOYA_OS_URL = "https://api.example";

    public static String getXiaoyaOsUrl() {
        final int env = IConfigSdk.Holder.getIns().getEnv();
        LogUtils.debug("Urls", "getXiaoyaOsUrl env:" + env);
        // Only env 0 selects production; any other value, including a negative one, falls to the
        // test host.
        if (env == 0) {
            return XIAOYA_OS_URL;
        } else {
            return XIAOYA_OS_TEST_URL;
        }
    }

    /**
     * 获取小雅TTS 地址
     */
    public static String getXyTtsUrl() {
        return getXiaoyaOsUrl() + "/smart-os-gateway/voice/text2audio";
    }


    /**
     * 获取小雅ASR地址
     */
    public static String getXyAsrUrl() {
        if (IConfigSdk.Holder.getIns().getEnv() == 0) {
            return "wss://voice.example/ws/voice-service";
        } else {
            return "wss://voice-test.example/voice-service";
        }
    }

    /**
     * 获取小雅ucenter baseurl
     */
    public static String getXyBaseUCenterUrl() {
        return getXiaoyaOsUrl() + "/smart-os-gateway/xy-os-ucenter";
    }

    /**
     * 获取小雅应用凭证登录地址
     */
    public static String getXyCredentialLoginUrl() {
        // Composes three pieces: in production this yields the host, then
        // /smart-os-gateway/xy-os-ucenter, then /account/login.
        return getXyBaseUCenterUrl() + "/account/login";
    }

    /**
     * 刷新Token地址
     */
    public static String getXyRefreshTokenUrl() {
        return getXyBaseUCenterUrl() + "/account/refresh-token";
    }



    /**
     * 获取小雅基础服务 baseurl
     */
    public static String getXyBaseAppInvokeUrl() {
        return getXiaoyaOsUrl() + "/smart-os-gateway/app/invoke";
    }


}
