/*
 * Receives the local "action_use_skin_card" broadcast, reads the new skin card count and exchange
 * chance from its extras, logs them, and passes both to the listener if one is set. The
 * constructor and createIntentFilter feed the LocalLifecycleReceiver base class.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;

import app.util2.LogUtils;

/**
 * 皮肤卡变化的广播接收器。
 */
public class SkinCardChangeReceiver extends LocalLifecycleReceiver {

    public OnSkinCardChangeListener listener;

    public SkinCardChangeReceiver(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_use_skin_card");
        return intentFilter;
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        // An extra that is missing reads as 0, so a broadcast without it reports zero cards or
        // zero chances rather than failing.
        int skinCardCount = intent.getIntExtra("kye_skin_card_count", 0);
        int skinCardChance = intent.getIntExtra("key_skin_card_exchange_chance", 0);
        LogUtils.logVerbose("SkinCardChangeReceiver", "receive use skin card, now skin card count =",
                skinCardCount, ", now skin card chance =", skinCardChance);
        // With no listener set, the broadcast is only logged.
        if (listener != null) {
            listener.onSkinCardChanged(skinCardCount, skinCardChance);
        }
    }

    public interface OnSkinCardChangeListener {
        void onSkinCardChanged(int skinCardCount, int skinCardExchangeChange);
    }
}
