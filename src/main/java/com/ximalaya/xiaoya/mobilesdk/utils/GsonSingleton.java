package com.ximalaya.xiaoya.mobilesdk.utils;

import com.google.gson.Gson;

/**
 * The one Gson of the SDK.
 */
public class GsonSingleton {

    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }
}
