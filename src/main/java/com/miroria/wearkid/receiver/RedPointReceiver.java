/*
 * Forwards the module named in an action_red_point local broadcast to an optional listener so it
 * can hide that module's red dot.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;

import app.log.Logger2;

/**
 * 隐藏红点
 */
public class RedPointReceiver extends LocalLifecycleReceiver{

    /**
     * Null until assigned; broadcasts are dropped while it is.
     */
    public RedPointListener listener;

    public RedPointReceiver(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_red_point");
        return intentFilter;
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        if ("action_red_point".equals(intent.getAction())) {
            // A missing key_module extra is logged and passed on as null.
            String module = intent.getStringExtra("key_module");
            Logger2.info(RedPointReceiver.class.getSimpleName(), "receive broadcast, hide red point, module =", module);
            listener.onRedPointHide(module);
        }
    }

    public interface RedPointListener {

        /**
         * @param module 对应模块
         */
        void onRedPointHide(String module);

    }
}
