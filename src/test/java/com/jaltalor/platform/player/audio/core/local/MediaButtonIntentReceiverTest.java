/*
 * Sends two broadcasts through the Robolectric application and checks, in order, the services they
 * start: a media-button key-down for the next track, then the audio-becoming-noisy action. The
 * receivers are never called directly, so the test only passes if receivers are registered for
 * these actions.
 */
package com.jaltalor.platform.player.audio.core.local;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A media "next" key and unplugged headphones reach the audio service as its next and pause actions. */
@RunWith(RobolectricTestRunner.class)
public class MediaButtonIntentReceiverTest {

    @Test
    public void mediaKeysBecomeServiceActions() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // Broadcasts are delivered on the main looper, so it must be idled before any service
        // start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedService();
        assertEquals("com.jaltalor.player.next", next.getAction());
        assertEquals(PlayerService.class.getName(), next.getComponent().getClassName());
        // getNextStartedService removes each start it returns, so this second call reads the start
        // that follows the next key's start, the one from the noisy broadcast.
        assertEquals("com.jaltalor.player.pause", shadowOf(app).getNextStartedService().getAction());
    }
}
