/*
 * Checks the competition matching flow under Robolectric against the local content server. The
 * entrance screen is set up for user 10001, and a tap on its level text starts the match screen.
 * The intent of that match screen is then fed into a second activity controller. The test reads
 * the match screen's countdown text and the game intent it launches, then checks that the
 * opponent's name and the layout match that intent. Both controllers are kept in fields so that
 * leave can destroy them after the test.
 */
package com.miroria.wearkid.competition.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.competition.callbacks.MatchEndRunnable;
import app.competition.databinding.CompetitionMatchBinding;
import app.competition.databinding.CompetitionMatchDetailBinding;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import java.util.ArrayList;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Matching over the stand-in's socket counts down its wait, pairs the child with an opponent, shows them, counts down the load and starts the game with the room's questions. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionMatchActivityTest {

    @BeforeClass
    public static void startServer() {
        // Integer.getInteger reads the content.server.port system property and falls back to 0
        // when it is unset or not a number.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    /**
     * Assigned inside the test and destroyed in leave, which also means leave expects the test to
     * reach the assignment.
     */
    private ActivityController<CompetitionEntranceActivity> entrance;
    private ActivityController<CompetitionMatchActivity> match;

    @After
    public void leave() {
        entrance.destroy();
        match.destroy(); // closes the socket
    }

    @Test
    public void matchShowsTheOpponentAndStartsTheGame() throws Exception {
        CompetitionUser me = new CompetitionUser();
        // The opponent is later told apart from the child by this id, so it must match the 10001
        // compared further down.
        me.user_id = 10001;
        entrance = Robolectric.buildActivity(CompetitionEntranceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionEntranceActivity.class)
                        .putExtra("competition_user", me)).setup();
        ((CompetitionMatchBinding) entrance.get().binding).levelText.performClick();
        // The entrance activity never runs the match screen itself; its next started intent is
        // captured and passed to a separate controller.
        Intent matchIntent = QrSignIn.await(() -> shadowOf(entrance.get()).getNextStartedActivity());
        match = Robolectric.buildActivity(CompetitionMatchActivity.class, matchIntent).setup();
        CompetitionMatchDetailBinding detail = (CompetitionMatchDetailBinding) match.get().binding;
        // The lambda yields null until the text begins with "Matching ", and the regex then needs
        // exactly two digits with the first from 0 to 3, so "Matching 07" passes and "Matching 7"
        // fails.
        assertTrue(QrSignIn.await(() -> detail.startText.getText().toString().startsWith("Matching ") ? detail.startText.getText().toString() : null).matches("Matching [0-3][0-9]"));
        Intent game = QrSignIn.await(() -> shadowOf(match.get()).getNextStartedActivity());
        assertEquals(CompetitionActivity.class.getName(), game.getComponent().getClassName());
        // The question count and the time_out of 10 come from the room data the server sends, not
        // from the test.
        assertEquals(5, ((ArrayList<?>) game.getSerializableExtra("questions")).size());
        assertEquals(10, game.getIntExtra("time_out", 0));
        ArrayList<CompetitionUser> players = (ArrayList<CompetitionUser>) game.getSerializableExtra("player");
        // Whichever of the first two players does not carry id 10001 is the opponent, so the
        // assertion holds in either player order.
        CompetitionUser other = players.get(0).getUser_id() == 10001 ? players.get(1) : players.get(0);
        assertEquals(other.getNick_name(), detail.rightName.getText().toString());
        new MatchEndRunnable(match.get()).run(); // the load countdown, which the stand-in's quick start overtakes
        assertEquals("Starting in 10", detail.startText.getText().toString());
        // Passing null clears every pending callback and message on the timer handler, so later
        // looper work cannot move the countdown while the layout checks run.
        match.get().timerHandler.removeCallbacksAndMessages(null);
        assertTrue(detail.leftName.getBottom() <= detail.startText.getTop()); // the child's name is not under the countdown
        assertTrue(ShownRows.inWindow(detail.rightName) && detail.rightName.getWidth() > 0);
    }
}
