/*
 * Read-through memory cache over SPUtil for string and int values. The first get of a key loads it
 * from the "account" file, missing keys as 0 or "", and keeps it; each put writes to both. Once a
 * key is cached, changes made directly through SPUtil are not seen here.
 */
package com.ximalaya.xiaoya.mobilesdk.utils;

import androidx.collection.ArrayMap;

public class SPCachedUtil {

    public static ArrayMap<String, String> mStringCache = new ArrayMap<>();
    public static ArrayMap<String, Integer> mIntCache = new ArrayMap<>();


    public static int getInt(String key) {
        // indexOfKey tells a cached key apart from an absent one, so a cached 0 or "" is returned
        // without another read.
        if (mIntCache.indexOfKey(key) >= 0) {
            return mIntCache.getOrDefault(key, null);
        }
        int result = SPUtil.getInt(key);
        mIntCache.put(key, result);
        return result;
    }

    public static String getString(String key) {
        if (mStringCache.indexOfKey(key) >= 0) {
            return mStringCache.getOrDefault(key, null);
        }
        String result = SPUtil.getString(key);
        mStringCache.put(key, result);
        return result;
    }

    public static void putInt(String key, int value) {
        SPUtil.saveInt(key, value);
        mIntCache.put(key, value);

    }

    public static void putString(String key, String value) {
        SPUtil.saveString(key, value);
        mStringCache.put(key, value);
    }
}
