/*
 * Runs a change listener when a key-value broadcast arrives for a watched key. It reads the
 * KV_Serializable extra, and only keys in TriggerKeyManager.pendingKeys reach their listener in
 * tertiaryListeners. That listener gets the key, the value and the sender's pid.
 */
package com.ximalaya.ting.android.xmlymmkv.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ximalaya.ting.android.xmlymmkv.broadcast.KVSerializable;

import app.cache.observe.CallbackRegistry;
import mmkv.trigger.TriggerKeyManager;

public class UpdateBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        KVSerializable kvSerializable = (KVSerializable) intent.getSerializableExtra("KV_Serializable");
        String key = kvSerializable.key;
        if (TriggerKeyManager.pendingKeys.contains(key)) {
            CallbackRegistry.getInstance().tertiaryListeners.get(key).onValueChanged(key, kvSerializable.value, kvSerializable.pid);
        }
    }


}
