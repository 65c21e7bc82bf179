/*
 * Plays album 1011 through a helper from another test class and waits until it is playing. It then
 * calls the running PlayerService's onStartCommand directly with the pause and next actions,
 * checking the activity's player after each. The content server is started once per class, and the
 * player is stopped after each test so that playback does not carry into the next test.
 */
package com.jaltalor.platform.player.audio.core.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.jaltalor.platform.player.audio.util.AudioHelperTest;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.play.PlayActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The audio service's pause and next actions (as notifications and media buttons send them) act on the album playing. */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    @BeforeClass
    public static void startServer() {
        // Integer.getInteger yields 0 when the content.server.port property is unset or not a
        // number.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void stopPlayer() {
        BarrageFragmentTest.stopPlayer();
    }

    @Test
    public void pauseAndNextActionsDriveThePlayer() throws Exception {
        PlayActivity activity = BarrageFragmentTest.playAlbum(1011);
        assertNotNull(AudioHelperTest.awaitPlaying(activity));
        // Relies on PlayerService.instance being set once playback has started; flags are 0 and
        // the start id is 1, raised to 2 for the next call.
        PlayerService.instance.onStartCommand(new Intent("com.jaltalor.player.pause"), 0, 1);
        assertFalse(activity.player.isPlaying());
        PlayerService.instance.onStartCommand(new Intent("com.jaltalor.player.next"), 0, 2);
        // The check goes by title, so it depends on the album data the server returns for 1011.
        assertEquals("The Sleepy Owl 2: A New Friend", activity.player.getCurrentPlayable().getTitle());
    }
}
