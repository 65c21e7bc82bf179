/*
 * Two tests of ProgressActivity's delayed hand-off to voice search. The first starts it through
 * its static start with BANNER_ID and study_play extras and runs the work that is due at once.
 * Nothing may start until two seconds of looper time pass. Then VoiceSearchActivity starts with
 * BANNER_ID copied and the flag under the key STUDY_PLAY, and the progress screen is finishing.
 * The second test presses back and destroys the activity first, and no start may follow.
 */
package com.miroria.wearkid.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.miroria.wearkid.ui.voice_search.VoiceSearchActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The warm-up screen starts the voice SDK, then after 2 s opens voice search with its banner id and closes. */
@RunWith(RobolectricTestRunner.class)
public class ProgressActivityTest {

    @Test
    public void opensVoiceSearchAfterTwoSeconds() {
        Bundle extras = new Bundle();
        extras.putString("BANNER_ID", "ch_home");
        extras.putBoolean("study_play", true);
        ProgressActivity.start(RuntimeEnvironment.getApplication(), extras);
        ProgressActivity activity = Robolectric.buildActivity(ProgressActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // idle runs only work that is due now, so an empty start queue here shows the hand-off is
        // delayed rather than immediate.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // idleFor advances the main looper's clock by 2 s, which runs the posted hand-off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoiceSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("ch_home", search.getStringExtra("BANNER_ID"));
        assertTrue(search.getBooleanExtra("STUDY_PLAY", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithinTwoSecondsOpensNoVoiceSearch() {
        ActivityController<ProgressActivity> controller = Robolectric.buildActivity(ProgressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgressActivity.class).putExtra("BANNER_ID", "ch_home")).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // The clock is advanced only after back and destroy, so a null start afterwards shows the
        // pending hand-off never fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
