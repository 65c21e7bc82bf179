/*
 * Settings contract for TTS and ASR tuning, environment, product identity, device id and session
 * tokens, with read-only ROM and speaker versions; Holder.getIns returns the shared ConfigSdkImpl.
 */
package com.ximalaya.xiaoya.internal.business.config;

import androidx.annotation.Keep;

@Keep
public interface IConfigSdk {

    int getTtsPerson();

    int getTtsVolume();

    int getTtsSpeed();

    int getTtsPit();

    int getAsrPid();

    String getMicrophoneArray();

    int getEnv();

    String getPlatformID();

    String getProductID();

    String getProductSecret();

    String getDeviceId();

    String getAccessToken();

    String getRefreshToken();

    /**
     * Absolute epoch second at which the access token lapses, compared against the current second
     * in checkToken.
     */
    long getExpiresInSecond();

    String getUserId();

    String getRomVersion();

    String getSpeakerVersion();

    /**
     * Returns before the file is read; the resulting settings are applied on a background thread.
     */
    void loadPlatformConfigFile(String configPath);

    void setTtsPerson(int i);

    void setTtsVolume(int i);

    void setTtsSpeed(int i);

    void setTtsPit(int i);

    void setAsrPid(int i);

    void setMicrophoneArray(String str);

    void setEnv(int i);

    void setPlatformID(String str);

    void setProductID(String str);

    void setProductSecret(String str);

    void setDeviceId(String str);

    void setAccessToken(String str);

    void setRefreshToken(String str);

    void setExpiresInSecond(long j);

    void setUserId(String str);

    @Keep
    class Holder {
        public static IConfigSdk getIns() {
            return ConfigSdkImpl.getInstance();
        }
    }
}
