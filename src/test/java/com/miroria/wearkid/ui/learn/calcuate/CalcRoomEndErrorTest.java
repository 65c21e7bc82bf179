/*
 * Sets up a failing end request for the room. After the entrance starts a round, a separate
 * CalcEndViewModel submits that round's uuid first, so the server already has it closed. The room
 * is then opened from the same intent and an answer tapped. Its own submit meets the closed round,
 * and the test expects the page to finish with a toast carrying the server's message.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.learn.calc.CalcEndViewModel;
import app.login.QrSignIn;
import app.ui.binding.LoadingListBaseBinding;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A room re-opened for a round the server has already closed shows the server's message and closes. */
@RunWith(RobolectricTestRunner.class)
public class CalcRoomEndErrorTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void closedRoundEndsWithTheServersMessage() throws Exception {
        QrSignIn.signIn();
        CalcEntranceActivity entrance = Robolectric.buildActivity(CalcEntranceActivity.class).setup().get();
        QrSignIn.await(() -> entrance.roundData);
        entrance.startAnswer();
        Intent intent = QrSignIn.await(() -> shadowOf(entrance).getNextStartedActivity());
        CalcEndViewModel first = new CalcEndViewModel(RuntimeEnvironment.getApplication());
        // Only the uuid has to match the room's round. Awaiting endData below makes sure the
        // server has closed the round before the room opens.
        first.submitRound(1, 0, 1, ((LearnRoundData) intent.getSerializableExtra("CalcRoundData")).getUuid(), 2, false);
        QrSignIn.await(first.endData::getValue);

        CalcRoomActivity room = Robolectric.buildActivity(CalcRoomActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((LoadingListBaseBinding) room.binding).recyclerList.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // The page finishes only after the failed request returns, so the test polls rather than
        // asserting straight away.
        QrSignIn.await(() -> room.isFinishing() ? true : null);
        assertTrue(room.isFinishing());
        assertEquals("round not found", ShadowToast.getTextOfLatestToast());
    }
}
