/*
 * Drives AudioHelper through the audio-focus listener that the app last registered with the shadow
 * AudioManager. A transient loss must pause playback and a regain must resume it, unless the user
 * had paused first. Bluetooth connection-state broadcasts then check that a disconnect pauses as
 * well. awaitPlaying is shared with other test classes; it moves the main looper on in 50 ms steps
 * until the player reports playing.
 */
package com.jaltalor.platform.player.audio.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import app.login.QrSignIn;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.play.PlayActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Playing takes the audio focus; losing it for a while pauses the album and getting it back plays on; the Bluetooth
 * headset going pauses it too.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioHelperTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void stopPlayer() {
        BarrageFragmentTest.stopPlayer();
    }

    @Test
    public void focusLossPausesAndGainResumes() throws Exception {
        AudioHelper.isStartOs = false; // a voice screen another test left resumed would keep regained focus from playing
        PlayActivity activity = BarrageFragmentTest.playAlbum(1011);
        assertNotNull(awaitPlaying(activity));
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The listener comes from the last focus request, so this must run after playback has
        // started and asked for focus.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // Calling the listener directly plays the part of the system taking focus away for a
        // while.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(activity.player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertNotNull(awaitPlaying(activity));
        // Both states are broadcast in order, connected then disconnected; only the final
        // isPlaying check follows, so the test asserts the net effect of the pair.
        for (int state : new int[]{BluetoothAdapter.STATE_CONNECTED, BluetoothAdapter.STATE_DISCONNECTED}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, state));
        }
        // The broadcasts wait on the main looper; without idling it no receiver runs and the
        // player would still report playing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.player.isPlaying());
    }

    @Test
    public void focusBackAfterTheUserPausedKeepsItPaused() throws Exception {
        // Reset again here because this test may run after any other test that set the flag.
        AudioHelper.isStartOs = false;
        PlayActivity activity = BarrageFragmentTest.playAlbum(1011);
        assertNotNull(awaitPlaying(activity));
        // This pause is the user's own, made before focus is lost, so the later regain must not
        // turn playback back on.
        activity.player.pause();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // Half a second of looper time lets any delayed resume run, so a late play is caught by
        // the assertion below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.player.isPlaying());
    }

    /**
     * Returns true once the player is playing. The lambda answers null while it is not, and
     * callers only assert that the result is non-null.
     */
    public static Object awaitPlaying(PlayActivity activity) throws Exception {
        return QrSignIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the audio engine's clock moves on
            return activity.player.isPlaying() ? true : null;
        });
    }
}
