/*
 * Thin wrappers over the "account" SharedPreferences file: each save opens an editor, writes one
 * key and applies it, and each get reads one key with a fixed default.
 */
package com.ximalaya.xiaoya.mobilesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ximalaya.xiaoya.mobilesdk.XYMobileSdk;

/**
 * SharedPreferences 保持与账号相关的数据工具
 */
public class SPUtil {

    public static final String SP_NAME = "account";

    public static SharedPreferences getSharedPreferences() {
        return XYMobileSdk.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk later without reporting failure; the
        // same holds for every save here.
        editor.apply();
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(String key){
        return getSharedPreferences().getBoolean(key, false);
    }



    public static String getString(String key) {
        // Missing keys read as "", getInt and getLong give 0, and getBoolean gives false, so a
        // stored empty or zero value cannot be told apart from no value.
        return getSharedPreferences().getString(key, "");
    }

    public static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(String key) {
        return getSharedPreferences().getInt(key, 0);
    }

    public static void saveLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(String key) {
        return getSharedPreferences().getLong(key, 0);
    }

    public static void clearValue(String key) {
        // After removal, every getter returns its default for this key.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(key);
        editor.apply();
    }

}
