/*
 * Forwards every broadcast it receives to the listener without reading the intent's action or
 * extras. Which broadcasts arrive depends only on the filter used when it is registered.
 */
package com.miroria.wearkid.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears android.media.VOLUME_CHANGED_ACTION and tells the listener; a null listener is skipped.
 */
public class VolumeReceiver extends BroadcastReceiver {
    public OnVolumeChangedListener listener;

    public VolumeReceiver(OnVolumeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onVolumeChanged();
        }
    }

    public interface OnVolumeChangedListener {
        void onVolumeChanged();
    }
}
