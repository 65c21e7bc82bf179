/*
 * Without signing in, opens each of the three learning entrances and taps its start control. Each
 * must launch the login activity rather than a game. The maths entrance is also checked to have
 * loaded no round data.
 */
package com.miroria.wearkid.ui.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.ui.binding.CalcRoomBinding;
import app.ui.binding.StatsBaseBinding;
import com.miroria.wearkid.ui.learn.calcuate.CalcEntranceActivity;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptEntranceActivity;
import com.miroria.wearkid.ui.learn.safe.PelviRexEntranceActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A guest loads no learning data, and starting a game from any entrance opens the QR login instead. */
@RunWith(RobolectricTestRunner.class)
public class LearnLoginGateTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    private static void assertLoginOpened(Activity activity) {
        // Reads the next intent the activity started, as Robolectric records it, and compares its
        // target class with the login activity. If nothing was started, the intent is null and the
        // call fails with an exception rather than an assertion.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestStartsOpenLogin() {
        CalcEntranceActivity calc = Robolectric.buildActivity(CalcEntranceActivity.class).setup().get();
        ((CalcRoomBinding) calc.binding).calcStart.performClick();
        assertLoginOpened(calc);
        // roundData stays null because a guest triggers no round request.
        assertNull(calc.roundData);

        NewConceptEntranceActivity words = Robolectric.buildActivity(NewConceptEntranceActivity.class).setup().get();
        ((StatsBaseBinding) words.binding).ncStart.performClick();
        assertLoginOpened(words);

        PelviRexEntranceActivity safety = Robolectric.buildActivity(PelviRexEntranceActivity.class).setup().get();
        // On the safety entrance the subtitle view is the start control.
        safety.binding.subtitle.performClick();
        assertLoginOpened(safety);
    }
}
