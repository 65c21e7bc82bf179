/*
 * Declares the persisted SDK settings as annotated methods, each returning a Property.
 * ConfigSdkImpl implements it through a dynamic proxy whose ProxyHandler handles every call.
 */
package com.ximalaya.xiaoya.internal.business.config;

import com.ximalaya.xiaoya.internal.core.prefs.annotation.Key;
import com.ximalaya.xiaoya.internal.core.prefs.annotation.Value;
import com.ximalaya.xiaoya.internal.core.prefs.property.Property;

// Each method maps to a stored property: @Key is the storage key, @Value the default
public interface ConfigProxy {

    /**
     * These first five numeric defaults match the ones loadPlatformConfigFile falls back to.
     */
    @Key("ttsPerson")
    @Value("0")
    Property<Integer> getTtsPerson();

    @Key("ttsVolume")
    @Value("30")
    Property<Integer> getTtsVolume();

    @Key("ttsSpeed")
    @Value("5")
    Property<Integer> getTtsSpeed();

    @Key("ttsPit")
    @Value("8")
    Property<Integer> getTtsPit();

    @Key("asrPid")
    @Value("1")
    Property<Integer> getAsrPid();

    @Key("microphoneArray")
    @Value("六麦环阵")
    Property<String> getMicrophoneArray();

    @Key("env")
    @Value("0")
    Property<Integer> getEnv();

    /**
     * Identity and token values default to empty strings, which checkToken treats as not logged
     * in.
     */
    @Key("platformID")
    @Value("")
    Property<String> getPlatformId();

    @Key("productID")
    @Value("")
    Property<String> getProductId();

    @Key("productSecret")
    @Value("")
    Property<String> getProductSecret();

    @Key("deviceId")
    @Value("")
    Property<String> getDeviceId();

    @Key("accessToken")
    @Value("")
    Property<String> getAccessToken();

    @Key("refreshToken")
    @Value("")
    Property<String> getRefreshToken();

    /**
     * Absolute epoch seconds; the default 0 is in the past, so an unset expiry counts as expired.
     */
    @Key("expiresInSecond")
    @Value("0")
    Property<Long> getExpiresInSecond();

    @Key("userId")
    @Value("")
    Property<String> getUserId();

}
