/*
 * Serializable holder for the ids returned by mobile registration: this phone's ids and those of
 * the speaker it controls. MobileRegisterCallBack reads each getter and saves only the non-empty
 * values.
 */
package com.ximalaya.xiaoya.mobilesdk.modules.account.bean;

import java.io.Serializable;

public class MobileRegisterBean implements Serializable {
    public String mobileId;
    public String mobileDeviceId;
    /**
     * These two fields describe the controlled speaker, and the device id is later stored as the
     * speaker serial.
     */
    public String controlSpeakerId;
    public String controlSpeakerDeviceId;

    public String getControlSpeakerDeviceId() {
        return controlSpeakerDeviceId;
    }

    public String getControlSpeakerId() {
        return controlSpeakerId;
    }

    public String getMobileDeviceId() {
        return mobileDeviceId;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setControlSpeakerDeviceId(String controlSpeakerDeviceId) {
        this.controlSpeakerDeviceId = controlSpeakerDeviceId;
    }

    public void setControlSpeakerId(String controlSpeakerId) {
        this.controlSpeakerId = controlSpeakerId;
    }

    public void setMobileDeviceId(String mobileDeviceId) {
        this.mobileDeviceId = mobileDeviceId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }
}
