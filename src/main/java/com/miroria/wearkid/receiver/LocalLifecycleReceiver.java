/*
 * Base for receivers that live as long as a LifecycleOwner. Construction observes the owner and
 * registers an inner BroadcastReceiver with the app-wide LocalBroadcastManager, incoming intents
 * go to handleBroadcast, and ON_DESTROY unregisters it. Subclasses supply the filter and the
 * handling.
 */
package com.miroria.wearkid.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util2.ContextUtils;

/**
 * 封装广播接受者，简化设置和销毁操作
 */
public abstract class LocalLifecycleReceiver implements LifecycleEventObserver {

    public final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleBroadcast(context, intent);
        }
    };

    public LocalLifecycleReceiver(LifecycleOwner owner) {
        // createIntentFilter is called below during this constructor, before any subclass field is
        // assigned, so it must not read subclass state such as a listener.
        owner.getLifecycle().addObserver(LocalLifecycleReceiver.this);

        LocalBroadcastManager.getInstance(ContextUtils.appContext).registerReceiver(
                broadcastReceiver, createIntentFilter());
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            LocalBroadcastManager.getInstance(ContextUtils.appContext)
                    .unregisterReceiver(broadcastReceiver);
        }
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void handleBroadcast(Context context, Intent intent);
}
