/*
 * Notifies an optional listener when the action_notify_config local broadcast arrives; the intent
 * itself is not inspected.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;

/**
 * 请求服务端配置成功
 */
public class RequestConfigSuccessReceiver extends LocalLifecycleReceiver {

    /**
     * Null until assigned; a broadcast that arrives before then is dropped, not delivered later.
     */
    public RequestConfigListener listener;

    public RequestConfigSuccessReceiver(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public IntentFilter createIntentFilter() {
        return new IntentFilter("action_notify_config");
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        if (listener != null) {
            ((RequestConfigListener) listener).onConfigSuccess();
        }
    }

    public interface RequestConfigListener {

        void onConfigSuccess();

    }
}
