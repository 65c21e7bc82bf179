/*
 * Carries an outside app's name, package and version, plus battery level and charging state, and
 * is held by CdnEventApp as props. The fields are public and also have getters and setters named
 * after them, keeping the outter spelling.
 */
package com.ximalaya.ting.android.host.xdcs;

import androidx.annotation.Keep;

@Keep
public class CdnUserAppInfo {

    public String outter_app_name;
    public String outter_package_name;
    public String outter_app_version;
    /**
     * An int that reads 0 until setBatteryVol is called; batteryCharge likewise reads false until
     * set.
     */
    public int batteryVol;
    public boolean batteryCharge;

    public int getBatteryVol() {
        return batteryVol;
    }

    public String getOutter_app_name() {
        return outter_app_name;
    }

    public String getOutter_app_version() {
        return outter_app_version;
    }

    public String getOutter_package_name() {
        return outter_package_name;
    }

    public boolean isBatteryCharge() {
        return batteryCharge;
    }

    public void setBatteryCharge(boolean batteryCharge) {
        this.batteryCharge = batteryCharge;
    }

    public void setBatteryVol(int batteryVol) {
        this.batteryVol = batteryVol;
    }

    public void setOutter_app_name(String outter_app_name) {
        this.outter_app_name = outter_app_name;
    }

    public void setOutter_app_version(String outter_app_version) {
        this.outter_app_version = outter_app_version;
    }

    public void setOutter_package_name(String outter_package_name) {
        this.outter_package_name = outter_package_name;
    }

    @Override
    public String toString() {
        // The first three entries use ASCII commas and '='. The battery entries use a full-width
        // comma and a space instead, for example ", outter_app_version=1.0，batteryVol
        // 80，batteryCharge true]".
        return "CdnUserAppInfo [outter_app_name=" + outter_app_name
                + ", outter_package_name=" + outter_package_name
                + ", outter_app_version="
                + outter_app_version
                + "，batteryVol "
                + batteryVol
                + "，batteryCharge "
                + batteryCharge + "]";
    }
}
