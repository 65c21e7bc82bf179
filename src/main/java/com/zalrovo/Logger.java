package com.zalrovo;

import android.util.Log;

/**
 * Debug log of the HTTP library.
 */
public class Logger {

    public static void d(Object msg) {
        Log.d("NoHttp", String.valueOf(msg));
    }
}
