/*
 * Holds one shared preferences handle for player settings, created lazily from the application
 * context so it does not keep a reference to the caller's context. Volume starts at full, 1.0.
 */
package app.audio.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PlayerSettings {
    public static PlayerSettings instance = null;
    public SharedPreferences preferences;
    public static boolean enabled = true;
    public float volume = 1.0F;

    public PlayerSettings(Context context) {
        String name = "JaltalorMusicPlayerSetting.conf";
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PlayerSettings getInstance(Context context) {
        if (instance == null) instance = new PlayerSettings(context.getApplicationContext());
        return instance;
    }
}
