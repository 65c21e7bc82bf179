/*
 * Wraps one Android Context and opens the SDK's private SharedPreferences file from it, giving
 * readers the preferences and writers an editor.
 */
package com.ximalaya.xiaoya.internal.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ximalaya.xiaoya.internal.core.util.GlobalContext;

public final class PrefsStore {
    public SharedPreferences prefs = null;
    public Context context;

    public PrefsStore() {
        this(GlobalContext.getContext());
    }

    public PrefsStore(Context context) {
        this.context = context;
        // This cached instance serves getEditor, while getPrefs opens the file again on each call.
        this.prefs = getPrefs();
    }

    public final SharedPreferences getPrefs() {
        return context.getSharedPreferences("com.ximalaya.xiaoya.devicesdk", Context.MODE_PRIVATE);
    }

    public final SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }
}
