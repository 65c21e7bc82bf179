/*
 * Keeps SDK-wide settings and credentials in static fields, backed by two key-value stores. SPUtil
 * holds tokens, ids, expiry and environment, and SPCachedUtil holds product and speaker details.
 * The save methods set the in-memory field first and then persist it under a fixed key; the
 * matching getters return the field when it is non-empty and otherwise read the store and keep the
 * result. getAccessToken first defers to a token provider from XYMobileSdk when one is set. Expiry
 * and the SPCachedUtil group have no field here, so every get for them goes to the store.
 */
package com.ximalaya.xiaoya.mobilesdk.core.persistence;

import android.util.Log;

import com.ximalaya.xiaoya.mobilesdk.XYMobileSdk;
import com.ximalaya.xiaoya.mobilesdk.utils.SPCachedUtil;
import com.ximalaya.xiaoya.mobilesdk.utils.SPUtil;

import java.util.HashMap;

public class Constant {
    public static String ovs_sdk_version = "1.2.0";
    public static String ovs_sdk_os = "android_mobile";
    public static String os_type = "1";
    public static String mobile_os_type = "1";
    /**
     * Created in the static block, so it is non-null as soon as the class loads.
     */
    public static HashMap<String, Integer> refreshCount;
    /**
     * An empty string marks a value not yet loaded, and that is what the getters below test before
     * reading the store.
     */
    public static String accessToken = "";
    public static String refreshToken = "";
    public static String mobileId = "";
    public static String speakerId = "";
    public static String mobileDeviceId = "";
    public static String speakerDeviceId = "";
    public static boolean logEnable = false;
    public static String logFilePath = "";

    static {
        refreshCount = new HashMap<>();
    }

    public static final int REF_COUNT = 3;
    public static final int ENV_DEBUG = 0;
    public static final int ENV_PRE = 1;
    public static final int ENV_ONLINE = 2;

    /**
     * Null rather than 0 marks a value not yet loaded, because 0 is a real value, ENV_DEBUG.
     */
    public static Integer environment = null;

    public static void saveAccessToken(String token) {
        accessToken = token;
        // The field is set before persisting, so a later getter in the same process returns this
        // value without touching the store.
        SPUtil.saveString("accessToken", token);
    }

    public static void saveRefreshToken(String token) {
        refreshToken = token;
        SPUtil.saveString("refreshToken", token);
    }

    public static void saveMobileId(String id) {
        mobileId = id;
        SPUtil.saveString("mobileId", id);
    }

    public static String getMobileId() {

        if (!"".equals(mobileId)) {
            return mobileId;
        }
        // If the store also yields "", the field stays empty and the next call reads the store
        // again. If it yields null, "".equals(null) is false, so later calls return that null
        // without reading again.
        mobileId = SPUtil.getString("mobileId");
        return mobileId;
    }

    public static void saveSpeakerId(String id) {
        speakerId = id;
        SPUtil.saveString("speakerId", id);
    }

    public static String getSpeakerId() {

        if (!"".equals(speakerId)) {
            return speakerId;
        }
        speakerId = SPUtil.getString("speakerId");
        return speakerId;
    }

    public static void saveMobileDeviceId(String deviceId) {
        mobileDeviceId = deviceId;
        SPUtil.saveString("mobileDeviceId", deviceId);
    }


    public static String getMobileDeviceId() {

        if (!"".equals(mobileDeviceId)) {
            return mobileDeviceId;
        }
        mobileDeviceId = SPUtil.getString("mobileDeviceId");
        return mobileDeviceId;
    }

    public static void saveExpiresIn(long expiresIn) {
        // Not mirrored in a field, so getExpiresIn reads the store on every call.
        SPUtil.saveLong("expiresIn", expiresIn);
    }

    public static String getAccessToken() {
        // A provider overrides both the cache and the store, and its token is not saved into
        // accessToken. Once no provider is set, the getter falls back to whatever was cached or
        // stored before.
        if (XYMobileSdk.getAccountSdk().getTokenProvider() != null) {
            String token = XYMobileSdk.getAccountSdk().getTokenProvider().getAccessToken();
            Log.d("Constant", "getAccessToken accessToken from TokenProvider");
            return token;
        }
        // Logs only whether a cached value exists, never the token itself.
        Log.d("Constant", "getAccessToken accessToken cached: " + !"".equals(accessToken));
        if (!"".equals(accessToken)) {
            return accessToken;
        }
        accessToken = SPUtil.getString("accessToken");

        Log.d("Constant", "getAccessToken accessToken from sp");

        return accessToken;
    }

    public static long getExpiresIn() {
        return SPUtil.getLong("expiresIn");
    }

    public static String getRefreshToken() {
        if (!"".equals(refreshToken)) {
            return refreshToken;
        }
        refreshToken = SPUtil.getString("refreshToken");
        return refreshToken;
    }

    public static void setEnvironment(int env) {
        environment = env;
        // Persisted under orion_environment, the key getEnvironment reads on first use.
        SPUtil.saveInt("orion_environment", env);
    }

    public static int getEnvironment() {
        if (environment != null) {
            return environment;
        }

        // Read once, and the result is cached even if it matches none of the three ENV constants.
        int env = SPUtil.getInt("orion_environment");
        environment = env;
        return environment;
    }


    public static void setLogEnable(boolean enable) {
        // Held in memory only, unlike the save methods, so after a process restart it is false
        // again until set.
        logEnable = enable;
    }

    public static boolean isLogEnable() {
        return logEnable;
    }

    public static void setLogFilePath(String path) {
        logFilePath = path;
    }

    public static String getLogFilePath() {
        // Maps null to "", so callers can use the path without a null check even after
        // setLogFilePath(null).
        return logFilePath == null ? "" : logFilePath;
    }

    public static void saveOpenID(String openID) {
        SPCachedUtil.putString("openID", openID);
    }

    public static void setPtfId(String ptfId) {
        SPCachedUtil.putString("ptfId", ptfId);
    }

    public static String getPtfId() {
        return SPCachedUtil.getString("ptfId");
    }

    public static void saveProductId(String productId) {
        SPCachedUtil.putString("productId", productId);
    }

    public static String getProductId() {
        return SPCachedUtil.getString("productId");
    }

    public static void saveProductSecret(String productSecret) {
        SPCachedUtil.putString("productSecret", productSecret);
    }

    public static String getProductSecret() {
        return SPCachedUtil.getString("productSecret");
    }

    public static void saveDeviceType(int deviceType) {
        SPCachedUtil.putInt("deviceType", deviceType);
    }

    public static boolean isDeviceTypeApp() {
        // True for a stored 1 and also for any unrecognised value, since getDeviceType maps those
        // to 1. For example, a stored 0 gives 1, so this returns true.
        return getDeviceType() == 1;
    }

    public static int getDeviceType() {

        int deviceType = SPCachedUtil.getInt("deviceType");
        if (deviceType == 1 || deviceType == 2) {
            return deviceType;
        }
        // unknown values fall back to the app type
        return 1;
    }

    public static void saveSpeakerProductId(String speakerProductId) {
        SPCachedUtil.putString("speakerProductId", speakerProductId);
    }

    public static String getSpeakerProductId() {
        return SPCachedUtil.getString("speakerProductId");
    }

    public static void saveSpeakerSn(String speakerSn) {
        SPCachedUtil.putString("speakerSn", speakerSn);
    }

    public static String getSpeakerSn() {
        return SPCachedUtil.getString("speakerSn");
    }

    public static void saveRomVersion(String romVersion) {
        SPCachedUtil.putString("romVersion", romVersion);
    }

    public static String getRomVersion() {
        return SPCachedUtil.getString("romVersion");
    }

    public static void saveSpeakerVersion(String speakerVersion) {
        SPCachedUtil.putString("speakerVersion", speakerVersion);
    }

    public static String getSpeakerVersion() {
        return SPCachedUtil.getString("speakerVersion");
    }

    public static String getOpenID() {
        return SPCachedUtil.getString("openID");
    }
}
