/*
 * Signs in, opens the maths entrance from the learning tab card and waits for the round data the
 * entrance fetches. It then starts one round for each free play the server grants and checks each
 * launched room intent. Next it forces a reload of the round data and expects the exhausted free
 * count to route the start button to the VIP page. closeLater registers the built activities, and
 * closeAll in @After finishes them.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.CalcRoomBinding;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.ui.home.HomeCards;
import com.miroria.wearkid.ui.vip.openvip.OpenVipActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The learning tab's maths item opens the entrance: a signed-in child sees its adapted level, starts rounds while free, then the start opens the VIP page. */
@RunWith(RobolectricTestRunner.class)
public class CalcEntranceActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void startsFreeRoundsThenOpensVip() throws Exception {
        QrSignIn.signIn();
        CalcEntranceActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(CalcEntranceActivity.class,
                HomeCards.learn("Maths")).setup()).get();
        // await polls until roundData is non-null, after which the level label has been filled.
        QrSignIn.await(() -> activity.roundData);
        assertEquals("Up to 20", ((CalcRoomBinding) activity.binding).calcSelectGradle.getText().toString());
        assertTrue(ShownRows.inWindow(((CalcRoomBinding) activity.binding).calcStart));
        // The loop count comes from the server's free_play_chance, so 3 free plays start three
        // rounds.
        for (int free = activity.roundData.free_play_chance; free > 0; free--) {
            activity.startAnswer();
            // Polls for the started intent, since startAnswer launches the room only after its own
            // request returns.
            Intent room = QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
            assertEquals(CalcRoomActivity.class.getName(), room.getComponent().getClassName());
            assertEquals("3 + 4 = ?", ((LearnRoundData) room.getSerializableExtra("CalcRoundData")).getQuestionList().get(0).getQuestion());
            // Level 2 is the one shown as Up to 20 above.
            assertEquals(2L, room.getLongExtra("level_id", 0));
            // Advances the main looper a second so the entrance finishes handling this start
            // before the next one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Clearing roundData lets the next await tell reloaded data from the old value.
        activity.roundData = null;
        // Feeding a result back to the entrance makes it fetch its round data again, which fills
        // roundData for the await below.
        activity.onActivityResult(222, 222, null);
        QrSignIn.await(() -> activity.roundData);
        assertEquals(0, activity.roundData.free_play_chance);
        ((CalcRoomBinding) activity.binding).calcStart.performClick();
        // The tap starts the VIP page straight away, so it is read without waiting.
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertNotNull(vip);
        assertEquals(OpenVipActivity.class.getName(), vip.getComponent().getClassName());
    }
}
