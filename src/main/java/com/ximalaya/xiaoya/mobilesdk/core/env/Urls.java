/*
 * Supplies the server addresses the SDK calls, chosen on every call from the environment code
 * returned by Constant.getEnvironment(). The three-way getters send TYPE_DEBUG to the test host,
 * TYPE_RELEASE to the *_PRE host and any other code to the unsuffixed production host. Several of
 * them also choose between a primary host and its *_BACKUP twin according to
 * OrionSwitchUtil.isDefualService(). Endpoint getters append a fixed path to one of these host
 * getters, and nothing is cached, so a change of environment or switch reaches every derived URL
 * on its next call. A few hosts are fixed strings that ignore both inputs.
 */
package com.ximalaya.xiaoya.mobilesdk.core.env;

import android.util.Log;

import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;
import com.ximalaya.xiaoya.mobilesdk.utils.OrionSwitchUtil;

/**
 * All members are static, and the only mutable state is the three non-final *_HTTP_DNS strings.
 */
public class Urls {

    /**
     * These codes are compared with Constant.getEnvironment(). No getter tests TYPE_YU_SHANG_XIAN
     * directly, so it, like an unknown code such as 7, falls through to the final else branch and
     * gets the production host.
     */
    public static final int TYPE_DEBUG = 0;
    public static final int TYPE_RELEASE = 1;
    public static final int TYPE_YU_SHANG_XIAN = 2;

    /**
     * 预上线部署环境
     */
    public static final String XY_BASE_URL_YUSHANGXIAN = "http://api.speakerpre.speakercloud.example/intent/invoke";

    /**
     * 正式环境
     */
    public static final String XY_BASE_URL_RELEASE = "https://apispeaker-xy.speakercloud.example/intent/invoke";

    /**
     * Debug环境
     */
    public static final String XY_BASE_URL_DEBUG = "http://203.0.113.10:18080/intent/invoke";

    /**
     * Each XY_BASE_HOST_* value is the matching XY_BASE_URL_* value without its trailing
     * /intent/invoke path; both sets are separate literals, so editing one does not update the
     * other.
     */
    public static final String XY_BASE_HOST_YUSHANGXIAN = "http://api.speakerpre.speakercloud.example";
    public static final String XY_BASE_HOST_RELEASE = "https://apispeaker-xy.speakercloud.example";
    public static final String XY_BASE_HOST_DEBUG = "http://203.0.113.10:18080";

    public static final String XIAOYA_OS_URL = "https://api.audioplatform.example";
    public static final String XIAOYA_OS_TEST_URL = "http://api.uat.audioplatform.example";

    /**
     * Built on getUcenterUrl, so with TYPE_DEBUG and isDefualService() true it yields
     * U_CENTER_TEST_URL followed by /oauth2/authorize/app.
     */
    public static String getAuthorize() {
        return getUcenterUrl() + "/oauth2/authorize/app";
    }

    //sdk基础url
    public static String getBaseOvsUrl() {
        // Unlike the host getters, this result ends in a slash, so a path appended to it should
        // not start with one or the URL gets a double slash.
        return getOvsUrl() + "/app/invoke/";
    }

    public static String getBaseXiaoWeiUrl() {
        return getOvsUrl() + "/intent/invoke/";
    }

    public static String getBindLogin() {
        return getUcenterUrl() + "/account/bind/msmart";
    }

    public static String getBindMuseLogin() {
        return getUcenterUrl() + "/account/muse";
    }

    public static String getContentUrl() {
        // Only two branches: TYPE_RELEASE and every other non-debug code share one content
        // address, and the literals repeat the values of CONTENT_TEST_URL and CONTENT_URL instead
        // of referencing them.
        int env = Constant.getEnvironment();
        if (env == TYPE_DEBUG) {
            return "http://203.0.113.10:18080/content";
        } else {
            return "https://api-ovs.speakercloud.example/content";
        }
    }

    //ucenter
    public static final String U_CENTER_TEST_URL = "http://passporttest.speakercloud.example:8888";
    public static final String U_CENTER_PRE_URL = "https://passport.speakercloud.example:8888";
    public static final String U_CENTER_URL = "https://passport-xy.speakercloud.example:8888";
    public static final String U_CENTER_TEST_URL_BACKUP = "http://passporttest1.speakercloud.example:8888";
    public static final String U_CENTER_PRE_URL_BACKUP = "https://passport1.speakercloud.example:8888";
    public static final String U_CENTER_URL_BACKUP = "https://passport-xy1.speakercloud.example:8888";

    /**
     * Non-final and initialised to the production host, so its value is whatever other code last
     * assigned; getUcenterUrl does not read it.
     */
    public static String U_CENTER_URL_HTTP_DNS = U_CENTER_URL;

    /**
     * Within each environment branch, isDefualService() true selects the primary host and false
     * its *_BACKUP twin; for example, code 1 with the switch false gives U_CENTER_PRE_URL_BACKUP.
     */
    public static String getUcenterUrl() {
        int env = Constant.getEnvironment();
        if (env == TYPE_DEBUG) {
            return OrionSwitchUtil.isDefualService() ? U_CENTER_TEST_URL : U_CENTER_TEST_URL_BACKUP;
        } else if (env == TYPE_RELEASE) {
            return OrionSwitchUtil.isDefualService() ? U_CENTER_PRE_URL : U_CENTER_PRE_URL_BACKUP;
        } else {
            return OrionSwitchUtil.isDefualService() ? U_CENTER_URL : U_CENTER_URL_BACKUP;
        }
    }


    public static final String OVS_TEST_URL = "http://ovstest.speakercloud.example:8091";
    public static final String OVS_PRE_URL = "http://ovspre.speakercloud.example:80";
    public static final String OVS_URL = "https://ovs-xy.speakercloud.example:443";

    public static final String OVS_TEST_URL_BACKUP = "http://ovstest1.speakercloud.example:8091";
    public static final String OVS_PRE_URL_BACKUP = "http://ovspre1.speakercloud.example:80";
    public static final String OVS_URL_BACKUP = "https://ovs-xy1.speakercloud.example:443";

    public static String OVS_URL_HTTP_DNS = OVS_URL;

    public static String getOvsUrl() {
        // Logs the environment code under the tag test_env on every call, so getBaseOvsUrl and
        // getBaseXiaoWeiUrl each log once per call as well.
        Log.d("test_env", "getOvsUrl env:" + Constant.getEnvironment());
        int env = Constant.getEnvironment();
        if (env == TYPE_DEBUG) {
            return OrionSwitchUtil.isDefualService() ? OVS_TEST_URL : OVS_TEST_URL_BACKUP;
        } else if (env == TYPE_RELEASE) {
            return OrionSwitchUtil.isDefualService() ? OVS_PRE_URL : OVS_PRE_URL_BACKUP;
        } else  {
            return OrionSwitchUtil.isDefualService() ? OVS_URL : OVS_URL_BACKUP;
        }
    }

    /**
     * Same selection as getOvsUrl, but for an environment passed in by the caller, so another
     * environment's host can be looked up without changing Constant; this variant does not log.
     */
    public static String getOvsUrlByDebug(int env) {
        if (env == TYPE_DEBUG) {
            return OrionSwitchUtil.isDefualService() ? OVS_TEST_URL : OVS_TEST_URL_BACKUP;
        } else if (env == TYPE_RELEASE) {
            return OrionSwitchUtil.isDefualService() ? OVS_PRE_URL : OVS_PRE_URL_BACKUP;
        } else {
            return OrionSwitchUtil.isDefualService() ? OVS_URL : OVS_URL_BACKUP;
        }
    }

    public static final String AI_TASK_H5_RELEASE_URL = "https://aitask.speakercloud.example";
    public static final String AI_TASK_H5_PRE_URL = "https://aitask.speakercloud.example";
    public static final String AI_TASK_H5_TEST_URL = "https://aitasktest.speakercloud.example";

    /**
     * Non-debug codes get AI_TASK_H5_PRE_URL, which holds the same string as
     * AI_TASK_H5_RELEASE_URL, so either constant would give the same result.
     */
    public static String getAiTaskUrl() {
        int env = Constant.getEnvironment();
        if (env == TYPE_DEBUG) {
            return AI_TASK_H5_TEST_URL;
        } else {
            return AI_TASK_H5_PRE_URL;
        }
    }

    public static final String CONTENT_TEST_URL = "http://203.0.113.10:18080/content";
    public static final String CONTENT_PRE_URL = "https://api-ovs.speakercloud.example/content";
    public static final String CONTENT_URL = "https://api-ovs.speakercloud.example/content";

    public static final String CONTENT_FIRST_LEVEL_TEST_URL = "http://api.speakertest.speakercloud.example";
    public static final String CONTENT_FIRST_LEVEL_PRE_URL = "http://ovspre.speakercloud.example";
    public static final String CONTENT_FIRST_LEVEL_RELEASE_URL = "https://api-ovs-xy.speakercloud.example";

    /**
     * This family has no backup hosts, so isDefualService() is not consulted and only the
     * environment code decides.
     */
    public static String getFirstLevelContentUrl() {
        int env = Constant.getEnvironment();
        if (env == TYPE_DEBUG) {
            return CONTENT_FIRST_LEVEL_TEST_URL;
        } else if (env == TYPE_RELEASE) {
            return CONTENT_FIRST_LEVEL_PRE_URL;
        } else {
            return CONTENT_FIRST_LEVEL_RELEASE_URL;
        }
    }

    public static final String OVS_PAY_TEST_URL = "http://paytest.speakercloud.example:8199";
    public static final String OVS_PAY_PRE_URL = "https://pay.speakercloud.example:443";
    public static final String OVS_PAY_URL = "https://pay-xy.speakercloud.example";

    public static final String OVS_PAY_TEST_URL_BACkUP = "http://paytest1.speakercloud.example:8199";
    public static final String OVS_PAY_PRE_URL_BACkUP = "https://pay1.speakercloud.example:443";
    public static final String OVS_PAY_URL_BACkUP = "https://pay-xy1.speakercloud.example";

    /**
     * Same three-way and primary/backup selection as getOvsUrl; getOrionPlatformAliPayUrl builds
     * on it, so flipping the switch also moves that payment endpoint.
     */
    public static String getOvsPayUrl() {
        int env = Constant.getEnvironment();
        if (env == TYPE_DEBUG) {
            return OrionSwitchUtil.isDefualService() ? OVS_PAY_TEST_URL : OVS_PAY_TEST_URL_BACkUP;
        } else if (env == TYPE_RELEASE) {
            return OrionSwitchUtil.isDefualService() ? OVS_PAY_PRE_URL : OVS_PAY_PRE_URL_BACkUP;
        } else {
            return OrionSwitchUtil.isDefualService() ? OVS_PAY_URL : OVS_PAY_URL_BACkUP;
        }
    }

    public static final String SMART_HOME_TEST_URL = "http://xiaobaoapi.speakertest.speakercloud.example";
    public static final String SMART_HOME_PRE_URL = "http://xiaobaoapi.speakerpre.speakercloud.example";
    public static final String SMART_HOME_RELEASE_URL_ = "https://xiaobaoapispeaker-xy.speakercloud.example";

    public static final String SMART_HOME_TEST_URL_BACKUP = "http://xiaobaoapi1.speakertest.speakercloud.example";
    public static final String SMART_HOME_PRE_URL_BACKUP = "http://xiaobaoapi1.speakerpre.speakercloud.example";
    public static final String SMART_HOME_RELEASE_URL_BACKUP = "https://xiaobaoapispeaker-xy1.speakercloud.example";

    /**
     * Non-final like the other *_HTTP_DNS fields, but set from a literal equal to
     * SMART_HOME_RELEASE_URL_ rather than from the constant, so the two can drift apart if only
     * one is edited.
     */
    public static String SMART_HOME_URL_HTTP_DNS = "https://xiaobaoapispeaker-xy.speakercloud.example";

    public static String getSmartHomeUrlTest() {
        return OrionSwitchUtil.isDefualService() ? SMART_HOME_TEST_URL : SMART_HOME_TEST_URL_BACKUP;
    }

    public static String getSmartHomeUrlPre() {
        return OrionSwitchUtil.isDefualService() ? SMART_HOME_PRE_URL : SMART_HOME_PRE_URL_BACKUP;
    }

    public static String getSmartHomeUrlRelease() {
        return OrionSwitchUtil.isDefualService() ? SMART_HOME_RELEASE_URL_ : SMART_HOME_RELEASE_URL_BACKUP;
    }

    /**
     * Delegates to the three per-environment helpers above, each of which applies the
     * primary/backup switch itself.
     */
    public static String getSmartHomeUrl() {
        int env = Constant.getEnvironment();
        if (env == TYPE_DEBUG) {
            return getSmartHomeUrlTest();
        } else if (env == TYPE_RELEASE) {
            return  getSmartHomeUrlPre();
        } else {
            return getSmartHomeUrlRelease();
        }
    }

    public static final String ORION_PLATFORM_QQ_INTERCEPT_URL = "https://www.speakercloud.example/";

    public static final String ORION_PLATFORM_QQ_INTERCEPT_PRE_URL = "http://www.speakercloud.example/";

    /**
     * Appends to getUcenterUrlForLogin, so it follows both the environment and the backup switch.
     */
    public static String getOrionQQNativeLoginUrl() {
        return getUcenterUrlForLogin() + "/bindQQInfo";
    }

    public static final String ORION_PLATFORM_QQ_PAY_URL = "https://y.qq.com/m/act/cloudvip/index.html";

    public static String getOrionPlatformLoginUrl() {
        return getUcenterUrlForLogin() + "/account/link/login";
    }

    public static String getOrionPlatformInfoUrl() {
        return getUcenterUrlForLogin() + "/account/link/info";
    }

    public static String getOrionPlatformRemoveUrl() {
        return getUcenterUrlForLogin() + "/account/link/remove";
    }

    /**
     * Mirrors getUcenterUrl branch for branch, so the account-link endpoints and the other ucenter
     * endpoints reach the same host unless only one of the two methods is edited.
     */
    public static String getUcenterUrlForLogin() {
        int env = Constant.getEnvironment();
        if (env == TYPE_DEBUG) {
            return OrionSwitchUtil.isDefualService() ? U_CENTER_TEST_URL : U_CENTER_TEST_URL_BACKUP;
        } else if (env == TYPE_RELEASE) {
            return OrionSwitchUtil.isDefualService() ? U_CENTER_PRE_URL : U_CENTER_PRE_URL_BACKUP;
        } else {
            return OrionSwitchUtil.isDefualService() ? U_CENTER_URL : U_CENTER_URL_BACKUP;
        }
    }

    public static final String ORION_PLATFORM_ALI_INTERCEPT_URL = "https://www.speakercloud.example/alipay_wap/callback";
    public static final String ORION_PLATFORM_ALI_INTERCEPT_PRE_URL = "http://www.speakercloud.example/alipay_wap/callback";

    public static final String ORION_PLATFORM_BASE_URL = "https://www.speakercloud.example/";
    public static final String ORION_PLATFORM_BASE_PRE_URL = "http://www.speakercloud.example/";

    public static String getOrionPlatformAliPayUrl() {
        // 阿里支付走支付网关
        return getOvsPayUrl() + "/trade/alipay/wap";
    }

    /**
     * 微信授权url
     */
    public static String getWeiXinAuth() {
        // Resolves against getUcenterUrl, so the environment and the backup switch both decide its
        // host.
        return getUcenterUrl() + "/account/third/bind";
    }

    public static final String KEY_DEBUG_SELECTED_ID = "key_debug_selected_id";

    public static final String SPEAKER_UPGRADE_TEST = "http://203.0.113.20:8081";
    public static final String SPEAKER_UPGRADE_RELEASE = "https://apiupdate-xy.speakercloud.example";

    public static String getSpeakerUpgradeHost() {
        // Every environment other than TYPE_DEBUG gets the release upgrade host.
        if (Constant.getEnvironment() == TYPE_DEBUG) {
            return SPEAKER_UPGRADE_TEST;
        } else {
            return SPEAKER_UPGRADE_RELEASE;
        }
    }

    public static String getRefreshToken() {
        return getUcenterUrl() + "/oauth2/token";
    }

    /**
     * Ucenter的UserId
     */
    public static String getUserId() {
        return getUcenterUrl() + "/ucenter/foundation/user";
    }

    /**
     * A fixed production upgrade host, the same string as SPEAKER_UPGRADE_RELEASE, returned
     * whatever the environment; getYaMiSpeakerUpgradeHost returns the identical value.
     */
    public static String getXYSpeakerUpgradeHost() {
        return "https://apiupdate-xy.speakercloud.example";
    }

    public static String getYaMiSpeakerUpgradeHost() {
        return "https://apiupdate-xy.speakercloud.example";
    }

    /**
     * 账号登录
     */
    public static String getXyCredentialLoginUrl() {
        // Outside TYPE_DEBUG this resolves to XIAOYA_OS_URL, then /smart-os-gateway/xy-os-ucenter,
        // then /account/login, and each call logs once through getXiaoyaOsUrl.
        return getXyBaseUCenterUrl() + "/account/login";
    }

    /**
     * 第三方登录
     */
    public static String getXyThirdLoginUrl() {
        return getXyBaseUCenterUrl() + "/account/third-login";
    }

    /**
     * 刷新token
     */
    public static String getXyRefreshTokenUrl() {
        return getXyBaseUCenterUrl() + "/account/refresh-token";
    }

    /**
     * 获取设备信息
     */
    public static String getXyDeviceCodeUrl() {
        return getXyBaseUCenterUrl() + "/user/device-code";
    }

    /**
     * 获取技能列表
     */

    public static String getXySkillListUrl() {
        return getXyBaseUCenterUrl() + "/user/skill-list";
    }

    /**
     * 获取单条技能详细信息
     */

    public static String getXySkillDetailUrl() {
        return getXyBaseUCenterUrl() + "/skill/detail";
    }

    /**
     * UCenter基础URL
     */
    public static String getXyBaseUCenterUrl() {
        // Every getXy* account, token, device and skill URL is built from this prefix, so changing
        // it moves all of them together.
        return getXiaoyaOsUrl() + "/smart-os-gateway/xy-os-ucenter";
    }

    /**
     * 应用登录接口
     */
    public static String getXyAppLoginUrl() {
        return getXyBaseUCenterUrl() + "/account/app-login";
    }

    /**
     * app调用通用url
     */
    public static String getXyBaseAppInvokeUrl() {
        // Uses the same host getter as getXyBaseUCenterUrl but a different gateway path; it is not
        // built on that ucenter prefix.
        return getXiaoyaOsUrl() + "/smart-os-gateway/app/invoke";
    }

    /**
     * Only two outcomes: TYPE_DEBUG selects XIAOYA_OS_TEST_URL, and every other code, including
     * TYPE_RELEASE, selects XIAOYA_OS_URL. No backup host is consulted here.
     */
    public static String getXiaoyaOsUrl() {
        Log.d("test_env", "getXiaoyaOsUrl env:" + Constant.getEnvironment());
        if (Constant.getEnvironment() == TYPE_DEBUG) {
            return XIAOYA_OS_TEST_URL;
        } else {
            return XIAOYA_OS_URL;
        }
    }

    public static String getHttpDnsParse() {
        // Returns a fixed literal address regardless of the environment code or the backup switch.
        return "http://119.29.29.29/d";
    }

}
