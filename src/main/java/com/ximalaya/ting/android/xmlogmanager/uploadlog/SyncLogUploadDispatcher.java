/*
 * Chooses between two sync-log upload handlers using a config stored in LogMmkv under
 * "dispatcher_settings", and forwards upload calls to the chosen one. The constructor reads the
 * stored config, sets the new handler's loop interval and builds only the selected handler.
 * setConfigNewSyncUpload parses and saves a new config string and flags it as changed; the next
 * uploadSyncLog then switches handlers, creating the other one lazily, before forwarding. The
 * config sits in a static field shared by all dispatchers.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ximalaya.ting.android.xmlog.XmLogger;

import org.json.JSONObject;

public class SyncLogUploadDispatcher {

    /**
     * Static and replaced by each constructor, so setConfigNewSyncUpload and every dispatcher see
     * the same config.
     */
    public static NewSyncConfig newSyncConfig = null;
    public SyncLogUploadHandler uploadHandler;
    public SyncLogUploadHandlerNew uploadHandlerNew;
    public UploadFailStrategy syncLogUploadHandler;
    public Context context;
    public ICreateGlobalFactory factory;
    public Handler handler;

    public SyncLogUploadDispatcher(Context context, ICreateGlobalFactory factory, Handler handler) {
        this.context = context;
        // getConfig returns defaults rather than null, so the field reads below are safe.
        newSyncConfig = getConfig(context);
        this.factory = factory;
        this.handler = handler;
        // The interval is set even when the old handler is chosen.
        SyncLogUploadHandlerNew.LOOP_INTERVAL_MILL = newSyncConfig.internalOfNewSync;
        if (newSyncConfig.useNewSyncUpload) {
            uploadHandlerNew = new SyncLogUploadHandlerNew(context, factory, handler);
            syncLogUploadHandler = uploadHandlerNew;
        } else {
            uploadHandler = new SyncLogUploadHandler(context, factory, handler);
            syncLogUploadHandler = uploadHandler;
        }
    }

    public boolean canUploadSyncLog() {
        return syncLogUploadHandler == null ? false : syncLogUploadHandler.canUploadSyncLog();
    }

    /**
     * A pending config change is applied only here, not in canUploadSyncLog or uploadAppToBack.
     * configChanged is reset, so the switch happens once per change.
     */
    public void uploadSyncLog(XmLogger.Builder xmLoggerBuilder) {
        if (newSyncConfig.configChanged) {
            if (newSyncConfig.useNewSyncUpload) {
                if (uploadHandlerNew == null) {
                    uploadHandlerNew = new SyncLogUploadHandlerNew(context, factory, handler);
                }
                syncLogUploadHandler = uploadHandlerNew;
                // Only a positive interval is applied here, while setConfigNewSyncUpload sets
                // LOOP_INTERVAL_MILL without that check.
                if (newSyncConfig.internalOfNewSync > 0) {
                    SyncLogUploadHandlerNew.LOOP_INTERVAL_MILL = newSyncConfig.internalOfNewSync;
                }
            } else {
                if (uploadHandler == null) {
                    uploadHandler = new SyncLogUploadHandler(context, factory, handler);
                }
                syncLogUploadHandler = uploadHandler;
            }
            newSyncConfig.configChanged = false;
        }
        if (syncLogUploadHandler != null) {
            syncLogUploadHandler.uploadSyncLog(xmLoggerBuilder);
        }
    }

    public void uploadAppToBack() {
        if (syncLogUploadHandler != null) {
            syncLogUploadHandler.uploadAppToBack();
        }
    }

    public static final String KEY_SETTINGS = "dispatcher_settings";

    /**
     * Example: {"enableNew":false} reads enableNew false, internalNew 2000 and enableXMGzip true.
     * The gzip flag and interval take effect at once, and the raw string is saved only if parsing
     * succeeded.
     */
    public static void setConfigNewSyncUpload(Context mContex, String configStr) {
        try {
            JSONObject json = new JSONObject(configStr);
            boolean enableNew = json.optBoolean("enableNew", true);
            int internalNew = json.optInt("internalNew", 2000);
            boolean enableGz = json.optBoolean("enableXMGzip", true);
            Utils.enableXMGzip = enableGz;
            SyncLogUploadHandlerNew.LOOP_INTERVAL_MILL = internalNew;
            // With no config yet, a default NewSyncConfig flagged as changed is created; the
            // parsed enableNew and internalNew are not copied into it here.
            if (newSyncConfig == null) {
                newSyncConfig = new NewSyncConfig();
                newSyncConfig.configChanged = true;
            } else {
                // XOR is true when the two flags differ. Example: current true with enableNew
                // false marks a change, as does any interval difference.
                if (newSyncConfig.useNewSyncUpload ^ enableNew || newSyncConfig.internalOfNewSync != internalNew) {
                    newSyncConfig.useNewSyncUpload = enableNew;
                    newSyncConfig.internalOfNewSync = internalNew;
                    newSyncConfig.configChanged = true;
                }
            }
            LogMmkv.getInstance(mContex).setString(KEY_SETTINGS, configStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing or unparsable stored string yields the defaults: new upload on, interval 2000.
     * enableXMGzip is not read here.
     */
    public static NewSyncConfig getConfig(Context mContext) {
        String configStr = LogMmkv.getInstance(mContext).getString(KEY_SETTINGS);
        NewSyncConfig config = null;
        if (!TextUtils.isEmpty(configStr)) {
            try {
                JSONObject json = new JSONObject(configStr);
                boolean enableNew = json.optBoolean("enableNew", true);
                int internalNew = json.optInt("internalNew", 2000);
                config = new NewSyncConfig();
                config.useNewSyncUpload = enableNew;
                config.internalOfNewSync = internalNew;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (config == null) {
            config = new NewSyncConfig();
        }
        return config;
    }

    /**
     * The private constructor means only this class creates configs; a new config starts with
     * configChanged false.
     */
    public static class NewSyncConfig {
        public boolean useNewSyncUpload = true;
        public int internalOfNewSync = 2000;
        public boolean configChanged = false;

        private NewSyncConfig() {
        }
    }
}
