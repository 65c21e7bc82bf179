/*
 * Wraps one MMKV store named "xm_log_mmkv" in a lazily created process-wide singleton. The
 * constructor registers a BaseMmkv for that name in MmkvBridge.cache and a MmkvUtil holder in
 * MmkvUtil.instances only when they are absent, so every construction ends up sharing the same
 * holder. getInt and setInt work on the underlying MMKV object directly, and setInt also reports
 * to the store's callback; getString and setString go through BaseMmkv's get and put. When the
 * BaseMmkv is missing, each accessor logs a warning and falls back to a default value or does
 * nothing, rather than throwing.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.ximalaya.ting.android.xmlymmkv.NoInitializeException;

import mmkv.core.BaseMmkv;
import app.cache.mmkv.ConfigHolder;
import app.cache.mmkv.MmkvWriter;
import app.cache.mmkv.MmkvBridge;
import app.cache.mmkv.MmkvUtil;
import app.util.LogUtil;

import java.util.Map;

/**
 * Holds the "xm_log_mmkv" store for the log uploader, built on the shared MmkvUtil and
 * MmkvBridge maps.
 */
public class LogMmkv {

    public static final String XM_LOG_MMKV = "xm_log_mmkv";
    public MmkvUtil mMmkvUtil;
    /**
     * volatile so the double-checked locking in getInstance never sees a partly built instance.
     */
    public volatile static LogMmkv instance;

    /**
     * Keeps the application context rather than the caller's, since the singleton outlives any one
     * component.
     */
    public static LogMmkv getInstance(Context context){
        if (instance == null) {
            synchronized (LogMmkv.class) {
                if (instance == null) {
                    instance = new LogMmkv(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Throws NoInitializeException if MmkvUtil.appContext is still null after initialize, so a
     * LogMmkv never exists without a context.
     */
    public LogMmkv(Context context) {
        MmkvUtil.initialize(context);
        if (MmkvUtil.appContext == null) {
            throw new NoInitializeException("MMKVUtil hasn't been initialized, call MMKVUtil.initialize() first!");
        }
        // Registration is skipped when another caller already put a holder under this name; the
        // existing holder is then reused as is.
        if (!MmkvUtil.instances.containsKey(XM_LOG_MMKV)) {
            // create the shared mmkv instance for this name once
            if (!MmkvBridge.cache.containsKey(XM_LOG_MMKV) || MmkvBridge.cache.get(XM_LOG_MMKV) == null) {
                Context appContext = MmkvUtil.appContext;
                MmkvBridge.cache.put(XM_LOG_MMKV,
                        new BaseMmkv(appContext, XM_LOG_MMKV, null, new MmkvWriter(appContext, XM_LOG_MMKV)));
            }
            Context appContext = MmkvUtil.appContext;
            if (appContext == null) {
                throw new NoInitializeException("MMKVUtil hasn't been initialized, call MMKVUtil.initialize() first!");
            }
            // util is typed as ConfigHolder, so the raw Map cast is what lets it into MmkvUtil.instances.
            ConfigHolder util = new MmkvUtil(appContext);
            util.config = MmkvBridge.cache.get(XM_LOG_MMKV);
            ((Map) MmkvUtil.instances).put(XM_LOG_MMKV, util);
        }
        // After this line mMmkvUtil is the shared holder for "xm_log_mmkv", whichever code created
        // it.
        mMmkvUtil = MmkvUtil.instances.get(XM_LOG_MMKV);
    }


    /**
     * An empty key returns defaultValue unchanged, and a missing MMKV returns -1 rather than the
     * default. Example: getInt("n", 5) with nothing stored returns 5 from decodeInt.
     */
    public int getInt(String key, int defaultValue) {
        if (!TextUtils.isEmpty(key)) {
            BaseMmkv baseMmkv = mMmkvUtil.config;
            if (baseMmkv == null) {
                LogUtil.warn("XmMMKV_BaseMMKVUtil",
                        "The mmkv is null, the operation On mmkv is invalid.\n \u5185\u90e8mmkv\u521d\u59cb\u5316\u5931\u8d25");
            } else {
                MMKV mmkv = baseMmkv.mmkv;
                if (mmkv == null) {
                    LogUtil.error("XmMMKV_BaseMMKV", "Error: mmkv is null!!!");
                    defaultValue = -1;
                } else if (key == null) {
                    LogUtil.error("XmMMKV_BaseMMKV", baseMmkv.nullKeyMessage("\"query(String, int)\""));
                } else {
                    defaultValue = mmkv.decodeInt(key, defaultValue);
                }
            }
        }
        return defaultValue;
    }

    /**
     * Returns null for an empty key and "" when the store is missing or the key is absent, so
     * callers cannot tell a stored empty string from no value.
     */
    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        BaseMmkv baseMmkv = mMmkvUtil.config;
        String value = "";
        if (baseMmkv == null) {
            LogUtil.warn("XmMMKV_BaseMMKVUtil",
                    "The mmkv is null, the operation On mmkv is invalid.\n \u5185\u90e8mmkv\u521d\u59cb\u5316\u5931\u8d25");
        } else {
            value = baseMmkv.get(key, "");
        }
        return value;
    }


    /**
     * Writes to MMKV first and only then notifies the callback's onPut; an empty key does nothing,
     * with no log.
     */
    public void setInt(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            BaseMmkv baseMmkv = mMmkvUtil.config;
            if (baseMmkv == null) {
                LogUtil.warn("XmMMKV_BaseMMKVUtil",
                        "The mmkv is null, the operation On mmkv is invalid.\n \u5185\u90e8mmkv\u521d\u59cb\u5316\u5931\u8d25");
            } else {
                MMKV mmkv = baseMmkv.mmkv;
                if (mmkv == null) {
                    LogUtil.error("XmMMKV_BaseMMKV", "Error: mmkv is null!!!");
                } else if (key == null) {
                    LogUtil.error("XmMMKV_BaseMMKV", "Key can't be null when adding a record.");
                } else {
                    mmkv.encode(key, value);
                    baseMmkv.callback.onPut(key, value);
                }
            }
        }
    }

    /**
     * Unlike the other accessors, the key is not checked here; it is passed straight to
     * BaseMmkv.put.
     */
    public void setString(String key, String value) {
        BaseMmkv baseMmkv = mMmkvUtil.config;
        if (baseMmkv == null) {
            LogUtil.warn("XmMMKV_BaseMMKVUtil",
                    "The mmkv is null, the operation On mmkv is invalid.\n \u5185\u90e8mmkv\u521d\u59cb\u5316\u5931\u8d25");
        } else {
            baseMmkv.put(key, value);
        }
    }
}
