package com.zalrovo.cache;

import android.content.Context;

/**
 * Response cache store; only its on/off switch is kept (no caching is done).
 */
public class DBCacheStore {

    private boolean enable = true;

    public DBCacheStore(Context context) {
    }

    public DBCacheStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }
}
