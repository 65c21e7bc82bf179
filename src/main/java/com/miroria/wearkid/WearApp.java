package com.miroria.wearkid;

import com.miroria.wearkid.business.GlobalNotificationConfig;

import app.databinding.BaseApplication;
import app.util2.LogUtils;
import app.player.session.MediaSessionManager;
import app.player.session.PlayerRegistry;

public class WearApp extends BaseApplication {
    public static WearApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate, so it is still null for anything run inside the base
        // onCreate. checkAgreeAndInit reads it.
        instance = this;
    }

    /**
     * Called by the approve screen once the user accepts: starts the deferred components, so the
     * check in startEntry finds them initialized.
     */
    public void initAfterAgreement() {
        initLazyComponents();
    }

    @Override
    public void onAfterStart() {
        LogUtils.logDebug("WearApp", "samsungPro flavor app init");
        // Classes, not instances, are registered with PlayerRegistry.
        PlayerRegistry.setManagerClass(MediaSessionManager.class);
        PlayerRegistry.setNotificationConfigClass(GlobalNotificationConfig.class);
    }
}
