package com.ximalaya.xiaoya.mobilesdk.utils;

import android.util.Log;

/**
 * Log of the SDK's requests and network state.
 */
public class GrabLogUtils {

    private static final String TAG = "GrabLog";

    public static void write(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void write(Throwable e) {
        Log.w(TAG, String.valueOf(e), e);
    }
}
