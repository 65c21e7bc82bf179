/*
 * Each test plays album 1011 through BarrageFragmentTest.playAlbum, waits for playback with
 * AudioHelperTest.awaitPlaying, and reads state from the controller of PlayerService's static
 * media session. Pausing goes through onStartCommand with the pause action intent. stopPlayer runs
 * after each test, so every test starts with no playback.
 */
package app.player.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.util.AudioHelperTest;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.play.PlayActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The system media controls' session follows the player: playing, then paused. */
@RunWith(RobolectricTestRunner.class)
public class MediaSessionManagerTest {

    @BeforeClass
    public static void startServer() {
        // The port falls back to 0 when the property is unset.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void stopPlayer() {
        // Stops playback after each test so the next test's play starts from a stopped player.
        BarrageFragmentTest.stopPlayer();
    }

    @Test
    public void sessionFollowsThePlayer() throws Exception {
        PlayActivity activity = BarrageFragmentTest.playAlbum(1011);
        // The session is read only after this, so its state reflects a started track.
        assertNotNull(AudioHelperTest.awaitPlaying(activity));
        MediaControllerCompat controller = PlayerService.mediaSessionManager.mediaSession.getController();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        // The next assertion runs without idling the looper, so the session's state has to change
        // within this call.
        PlayerService.instance.onStartCommand(new Intent("com.jaltalor.player.pause"), 0, 1);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());
    }

    @Test
    public void sessionReportsNormalSpeedWhilePlayingAndNoneWhilePaused() throws Exception {
        PlayActivity activity = BarrageFragmentTest.playAlbum(1011);
        assertNotNull(AudioHelperTest.awaitPlaying(activity));
        MediaControllerCompat controller = PlayerService.mediaSessionManager.mediaSession.getController();
        // The zero delta makes these exact comparisons: speed 1 while playing, 0 once paused.
        assertEquals(1f, controller.getPlaybackState().getPlaybackSpeed(), 0f);
        PlayerService.instance.onStartCommand(new Intent("com.jaltalor.player.pause"), 0, 1);
        assertEquals(0f, controller.getPlaybackState().getPlaybackSpeed(), 0f);
    }

    @Test
    public void sessionFollowsThePlayerAfterTheServiceIsCreatedAgain() throws Exception {
        // Creating and destroying a service first checks that the session still tracks playback
        // after an earlier service instance has gone.
        Robolectric.buildService(PlayerService.class).create().destroy();
        PlayActivity activity = BarrageFragmentTest.playAlbum(1011);
        assertNotNull(AudioHelperTest.awaitPlaying(activity));
        MediaControllerCompat controller = PlayerService.mediaSessionManager.mediaSession.getController();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
    }
}
