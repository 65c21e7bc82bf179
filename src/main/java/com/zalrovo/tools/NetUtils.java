/*
 * Reports the active network type through the SDK context's ConnectivityManager and checks whether
 * a string is in dotted IPv4 form.
 */
package com.zalrovo.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ximalaya.xiaoya.mobilesdk.XYMobileSdk;

import java.util.regex.Pattern;

/**
 * Network information for the request logs.
 */
public class NetUtils {

    /**
     * Exactly four octets are needed, each from 0 to 255 without leading zeros. An octet of 255
     * passes, while 256 or 01 fails.
     */
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    public static String getNetworkType() {
        Context context = XYMobileSdk.getContext();
        // Returns unknown when the SDK has no context and none when there is no active network.
        if (context == null) return "unknown";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "none" : getNetworkByType(info);
    }

    public static String getNetworkByType(NetworkInfo info) {
        if (info == null) return "none";
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                // Any type other than wifi or mobile falls back to the platform's own type name.
                return info.getTypeName();
        }
    }

    public static String getWiFiNameMsg() {
        return "";
    }

    public static String getDnsServers() {
        return "";
    }

    public static boolean isIPv4Address(String address) {
        // A null address is reported as not IPv4 instead of being passed to the matcher.
        return address != null && IPV4.matcher(address).matches();
    }
}
