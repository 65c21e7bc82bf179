/*
 * Static helpers that read the clock, the app's version name and the Android ID. The version and
 * device-id helpers return an empty string when they cannot read a value.
 */
package com.ximalaya.xiaoya.mobilesdk.utils;

import android.content.Context;
import android.provider.Settings;

import com.ximalaya.xiaoya.mobilesdk.XYMobileSdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time, version and device helpers of the SDK.
 */
public class PublicMethod {

    /**
     * Current time in seconds, the unit of the token expiry the server sends.
     */
    public static long getSystemTimelong() {
        // Integer division drops the milliseconds, so 12345 ms becomes 12.
        return System.currentTimeMillis() / 1000;
    }

    public static String getSystemDateString() {
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId() {
        Context context = XYMobileSdk.getContext();
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns an empty string when the SDK has no context or the setting is unset.
        return id == null ? "" : id;
    }
}
