/*
 * Holds the settings that identify a client to the SDK: a device type, a product id and secret,
 * and, for speaker devices, a serial number, speaker version and ROM version. The nested Factory
 * builds the two shapes. App configs get type 1 with the three device strings left empty. Device
 * configs get type 2 with the serial and versions filled in.
 */
package com.ximalaya.xiaoya.mobilesdk;

import android.os.Build;

/**
 * description: app配置实体
 */
public class AppConfigBean {

    public static final int DEVICE_TYPE_APP = 1;//代表手机端
    public static final int DEVICE_TYPE_DEVICE = 2;//代表小雅音箱

    /**
     * Only DEVICE_TYPE_APP and DEVICE_TYPE_DEVICE are produced by the Factory, but the public
     * constructor accepts any int.
     */
    public int mDeviceType;
    public String mProductId;
    public String mProductSecret;

    public String sn;
    public String speakerVersion;
    public String romVersion;

    public AppConfigBean(int deviceType, String productId, String productSecret, String sn, String speakerVersion, String romVersion) {
        mDeviceType = deviceType;
        mProductId = productId;
        mProductSecret = productSecret;
        this.sn = sn;
        this.speakerVersion = speakerVersion;
        this.romVersion = romVersion;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getProductSecret() {
        return mProductSecret;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public String getSn() {
        return sn;
    }

    public String getSpeakerVersion() {
        return speakerVersion;
    }

    public static class Factory {

        public static AppConfigBean createAsApp(String productID, String productAppSecret) {
            return new AppConfigBean(AppConfigBean.DEVICE_TYPE_APP, productID, productAppSecret, "", "", "");
        }

        public static AppConfigBean createAsDevice(String productID, String productSecret, String sn) {
            // The short device overload uses "1.0.0" as the speaker version and the running
            // Android release as the ROM version.
            return createAsDevice(productID, productSecret, sn, "1.0.0", Build.VERSION.RELEASE);
        }

        public static AppConfigBean createAsDevice(String productID, String productSecret, String sn, String speakerVersion, String romVersion) {
            return new AppConfigBean(AppConfigBean.DEVICE_TYPE_DEVICE, productID, productSecret, sn, speakerVersion, romVersion);
        }
    }
}
