/*
 * Logs each broadcast it gets and, for a media-button broadcast, reads the key event's code
 * without using it; it sends no command and does not abort the broadcast.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import app.util2.LogUtils;

public class PlaySingleTrackMediaButtonIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.logVerbose("PlaySingleTrackMediaButtonIntentReceiver", "receive broadcast, action =", action);
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
        } else if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // A media-button broadcast without a key event returns early.
            if (null == keyEvent)
                return;
            keyEvent.getKeyCode();
        }
    }

}
