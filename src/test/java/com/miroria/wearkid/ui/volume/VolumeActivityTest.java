package com.miroria.wearkid.ui.volume;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The volume screen shows the music volume and its up/down buttons change it in the AudioManager. */
@RunWith(RobolectricTestRunner.class)
public class VolumeActivityTest {

    @Test
    public void buttonsChangeTheMusicVolume() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        VolumeActivity activity = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        assertEquals(5, activity.binding.volumeProgress.getProgress());
        activity.binding.volumeUp.performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.binding.volumeDown.performClick();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
