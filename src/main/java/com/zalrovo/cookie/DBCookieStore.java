package com.zalrovo.cookie;

import android.content.Context;

/**
 * Cookie store; only its on/off switch is kept (no cookies are stored).
 */
public class DBCookieStore {

    private boolean enable = true;

    public DBCookieStore(Context context) {
    }

    public DBCookieStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }
}
