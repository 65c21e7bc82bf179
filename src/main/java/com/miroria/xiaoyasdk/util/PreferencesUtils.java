/*
 * Static helpers that read and write strings in a single private SharedPreferences file named by
 * PREFERENCE_NAME. Each call fetches that file again from the given context, so no state is cached
 * here.
 */
package com.miroria.xiaoyasdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

    /**
     * Not final, so reassigning it sends later reads and writes to a different file.
     */
    public static String PREFERENCE_NAME  = "XiaoyaosSDK";

    public static String getString(Context mContext, String key) {
        // Returns null when the key is absent.
        return getString(mContext, key, null);
    }

    public static boolean putString(Context mContext, String key, String value) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // String.valueOf turns a null value into the four-character text "null" rather than
        // removing the key.
        editor.putString(key, String.valueOf(value));
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public static String getString(Context mContext, String key, String defaultValue) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

}
