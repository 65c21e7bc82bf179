/*
 * Static bridge between the cache and SharedPreferences. Reads fall back to the caller's default,
 * and writes are skipped, when no store is set. Writes use apply, which updates the in-memory
 * preferences at once and persists them asynchronously.
 */
package com.ximalaya.xiaoya.internal.core.prefs;

public final class PrefsHelper {
    /**
     * Created when the class first loads, so GlobalContext must already hold a Context by then; a
     * null Context makes construction fail.
     */
    public static PrefsStore prefs = new PrefsStore();

    /**
     * Reads go through prefs.getPrefs(), which opens the SharedPreferences from the context on
     * every call instead of using the instance PrefsStore cached.
     */
    public static float readFloat(String key, float defaultValue) { return prefs == null ? defaultValue : prefs.getPrefs().getFloat(key, defaultValue);}
    public static int readInt(String key, int defaultValue) {
        return prefs == null ? defaultValue : prefs.getPrefs().getInt(key, defaultValue);
    }
    public static long readLong(String key, long defaultValue) {
        return prefs == null ? defaultValue : prefs.getPrefs().getLong(key, defaultValue);
    }
    public static String readString(String key, String defaultValue) {
        return prefs == null ? defaultValue : prefs.getPrefs().getString(key, defaultValue);
    }
    public static boolean readBoolean(String key, boolean defaultValue) {
        return prefs == null ? defaultValue : prefs.getPrefs().getBoolean(key, defaultValue);
    }

    public static void writeFloat(String key, float value) {
        if (prefs == null) {
            return;
        }
        // Each write builds its own editor and applies it alone, so several puts are not batched
        // into one commit.
        prefs.getEditor().putFloat(key, value).apply();
    }
    public static void writeInt(String key, int value) {
        if (prefs == null) {
            return;
        }
        prefs.getEditor().putInt(key, value).apply();
    }
    public static void writeLong(String key, long value) {
        if (prefs == null) {
            return;
        }
        prefs.getEditor().putLong(key, value).apply();
    }
    public static void writeString(String key, String value) {
        if (prefs == null) {
            return;
        }
        prefs.getEditor().putString(key, value).apply();
    }

    public static void writeBoolean(String key, boolean value) {
        if (prefs == null) {
            return;
        }
        prefs.getEditor().putBoolean(key, value).apply();
    }

}
