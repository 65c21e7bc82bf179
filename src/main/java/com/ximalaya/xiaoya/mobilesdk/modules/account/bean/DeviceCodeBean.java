/*
 * Serializable holder for a single device code string, read and written through plain accessors.
 */
package com.ximalaya.xiaoya.mobilesdk.modules.account.bean;

import java.io.Serializable;

public class DeviceCodeBean implements Serializable {
    public String deviceCode;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
