/*
 * Forwards each broadcast that matches the "bought" action to the BoughtCallback given at
 * construction, with the lifecycle owner handed to LocalLifecycleReceiver.
 */
package com.miroria.wearkid.ui.play.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.receiver.LocalLifecycleReceiver;

public class BoughtReceiver extends LocalLifecycleReceiver {

    public interface BoughtCallback {

        void onBought();
    }

    public final BoughtCallback callback;

    public BoughtReceiver(@NonNull LifecycleOwner lifecycleOwner, BoughtCallback callback) {
        super(lifecycleOwner);
        this.callback = callback;
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // Only this action is matched, so every delivered intent means a purchase, and its extras
        // are ignored.
        filter.addAction("bought");
        return filter;
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        // A null callback is allowed and turns the receiver into a no-op.
        if (callback != null) {
            callback.onBought();
        }
    }

}
