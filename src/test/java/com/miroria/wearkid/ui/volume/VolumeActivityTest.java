/*
 * Sets the music stream to 5 and opens PlayActivity on album "1012" through the shared
 * BarrageFragmentTest helper. It then taps the play page's volume button and builds VolumeActivity
 * from the intent that tap started. The progress bar must show 5, and each button must move the
 * AudioManager's STREAM_MUSIC volume by one step, up to 6 and back down to 5. The player the
 * helper started is stopped after each test.
 */
package com.miroria.wearkid.ui.volume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import app.ui.ShownRows;
import app.ui.binding.IncludeBinding;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.play.PlayActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The play page's volume button opens the volume screen, which shows the music volume and its up/down buttons change it in the AudioManager. */
@RunWith(RobolectricTestRunner.class)
public class VolumeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void stopPlayer() {
        BarrageFragmentTest.stopPlayer();
    }

    @Test
    public void buttonsChangeTheMusicVolume() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Fixing the start at 5 makes the expected values after up and down exact, 5 + 1 = 6 then
        // 6 − 1 = 5; flags 0 asks for no volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        PlayActivity play = BarrageFragmentTest.playFromHome("1012");
        // The volume control is listBtn in the included layout; it is checked to lie within the
        // window before it is clicked.
        View volume = ((IncludeBinding) play.binding).includedLayout.listBtn;
        assertTrue(ShownRows.inWindow(volume));
        volume.performClick();
        VolumeActivity activity = Robolectric.buildActivity(VolumeActivity.class, shadowOf(play).getNextStartedActivity()).setup().get();
        assertEquals(5, activity.binding.volumeProgress.getProgress());
        activity.binding.volumeUp.performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.binding.volumeDown.performClick();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
