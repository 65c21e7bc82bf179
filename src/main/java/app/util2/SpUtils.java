/*
 * Hands out one SharedPreferences wrapper per file name, cached in a static map. String writes and
 * clearing are applied asynchronously.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SpUtils {

    /**
     * Keyed by the normalized name, so each preferences file gets a single wrapper.
     */
    public static Map<String, SpUtils> instances = new HashMap<>();

    public static SpUtils getDefault() {
        return getInstance("");
    }

    /**
     * 根据不同名称获取不同的 SharedPreferences
     *
     * @param name 名称
     *
     * @return {@link SpUtils}
     */
    public static SpUtils getInstance(String name) {

        boolean blank = true;
        // name must not be null. An empty or all-whitespace name maps to "spUtils", so "", " " and
        // getDefault all share one file.
        for (int i = 0; i < name.length(); ++i) {
            if (!Character.isWhitespace(name.charAt(i))) {
                blank = false;
                break;
            }
        }

        if (blank) {
            name = "spUtils";
        }
        SpUtils spUtils = instances.get(name);
        if (spUtils == null) {
            spUtils = new SpUtils(name);
            instances.put(name, spUtils);
        }

        return spUtils;
    }

    public SharedPreferences mPrefs;

    public SpUtils(String name) {
        // Needs ContextUtils.appContext to be set first.
        mPrefs = ContextUtils.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right afterwards already sees the new value.
        mPrefs.edit().putString(key, value).apply();
    }

    public void clear() {
        mPrefs.edit().clear().apply();
    }
}
