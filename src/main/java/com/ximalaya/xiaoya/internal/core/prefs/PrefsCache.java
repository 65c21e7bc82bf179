/*
 * Keeps an in-memory copy of preference values in one static map per type, in front of
 * PrefsHelper. Writes go to storage first and then to the map. Reads consult the map and fall back
 * to storage once, after which the value stays cached. The maps are plain HashMaps, and no locking
 * is done here.
 */
package com.ximalaya.xiaoya.internal.core.prefs;

import java.util.HashMap;

public final class PrefsCache {
    public static HashMap<String, Integer> intValues = new HashMap<>();
    public static HashMap<String, String> stringValues = new HashMap<>();
    public static HashMap<String, Long> longValues = new HashMap<>();
    public static HashMap<String, Boolean> booleanValues = new HashMap<>();
    public static HashMap<String, Float> floatValues = new HashMap<>();

    /**
     * 写cache
     */
    public static void putFloat(String key, float value) {
        // The map is updated even when PrefsHelper skips the write because no store is set.
        PrefsHelper.writeFloat(key, value);
        floatValues.put(key, value);
    }

    public static void putInt(String key, int value) {
        PrefsHelper.writeInt(key, value);
        intValues.put(key, value);
    }

    public static void putLong(String key, long value) {
        PrefsHelper.writeLong(key, value);
        longValues.put(key, value);
    }

    public static void putString(String key, String value) {
        PrefsHelper.writeString(key, value);
        stringValues.put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsHelper.writeBoolean(key, value);
        booleanValues.put(key, value);
    }

    /**
     * 读cache
     */
    public static float getFloat(String key, float defaultValue) {
        if (floatValues.containsKey(key)) {
            return floatValues.get(key);
        } else {
            // The first read caches whatever it gets, including the caller's default when the key
            // is absent. For example, getInt("k", 5) caches 5, and a later getInt("k", 9) still
            // returns 5.
            float value = PrefsHelper.readFloat(key, defaultValue);
            floatValues.put(key, value);
            return value;
        }
    }

    public static int getInt(String key, int defaultValue) {
        if (intValues.containsKey(key)) {
            return intValues.get(key);
        } else {
            int value = PrefsHelper.readInt(key, defaultValue);
            intValues.put(key, value);
            return value;
        }
    }

    public static long getLong(String key, long defaultValue) {
        if (longValues.containsKey(key)) {
            return longValues.get(key);
        } else {
            long value = PrefsHelper.readLong(key, defaultValue);
            longValues.put(key, value);
            return value;
        }
    }

    public static String getString(String key, String defaultValue) {
        // containsKey is used because a cached null string is a valid entry; a get followed by a
        // null check would reread storage on every call.
        if (stringValues.containsKey(key)) {
            return stringValues.get(key);
        } else {
            String value = PrefsHelper.readString(key, defaultValue);
            stringValues.put(key, value);
            return value;
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        if (booleanValues.containsKey(key)) {
            return booleanValues.get(key);
        } else {
            boolean value = PrefsHelper.readBoolean(key, defaultValue);
            booleanValues.put(key, value);
            return value;
        }
    }

}
