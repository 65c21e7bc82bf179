/*
 * Starts the playback service for a given intent action. It keeps one shared instance, built from
 * the first context passed in.
 */
package app.player.service;

import android.content.Context;
import android.content.Intent;

import com.jaltalor.platform.player.audio.core.local.PlayerService;

/**
 * ServiceStarter
 * 播放服务启动
 */
public final class ServiceStarter {

    public static ServiceStarter instance;
    public Context context;
    public Class<? extends PlayerService> serviceClass = PlayerService.class;

    public ServiceStarter(Context context) {
        this.context = context;
    }

    public static ServiceStarter getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceStarter(context);
        }
        return instance;
    }

    public void startServiceAction(String action) {
        Intent intent = new Intent(action);
        // A null serviceClass leaves the intent null, and nothing is started. Otherwise the action
        // intent is made explicit by targeting that class.
        if (serviceClass == null) {
            intent = null;
        } else intent.setClass(context, serviceClass);
        if (intent != null) {
            try {
                // Start failures are printed and swallowed, so the caller gets no signal.
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
