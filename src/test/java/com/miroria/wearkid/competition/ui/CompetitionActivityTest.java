/*
 * Reaches a game the way the app does. It sets up the entrance screen for user 10001 and clicks
 * its level text, builds the match screen that this starts, and opens CompetitionActivity with the
 * intent the match screen starts. Both controllers are kept in fields so that @After can destroy
 * them. The first test answers five rounds by clicking the option whose entry has temporary set,
 * checking each option is tappable and readable. It then checks the result dialog and the scores.
 * The second test checks the first question shown in the title.
 */
package com.miroria.wearkid.competition.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.cache2.CacheEntry;
import app.competition.databinding.CompetitionMatchBinding;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Answering all five room questions right (each answer a readable row a finger can hit) against the stand-in's opponent wins the game; the result dialog shows it. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    private ActivityController<CompetitionEntranceActivity> entrance;
    private ActivityController<CompetitionMatchActivity> match;

    @After
    public void leave() {
        entrance.destroy();
        match.destroy(); // closes the socket
    }

    @Test
    public void allRightAnswersWinTheGame() throws Exception {
        Intent gameIntent = gameIntent();
        // animations off: the answer timer's frames would otherwise run the clock past its 10 s timeout
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        CompetitionActivity game = Robolectric.buildActivity(CompetitionActivity.class, gameIntent).setup().get();
        RecyclerView options = game.binding.gameList;
        // Five rounds; the options for round i come from roundOptions.get(i).
        for (int i = 0; i < 5; i++) {
            final int round = i;
            // Waits until answers are accepted and the game is on this round; round is copied to a
            // final local so the lambda can capture it.
            QrSignIn.await(() -> game.answerEnabled && game.currentRound == round ? true : null);
            int right = 0;
            // Takes the first option whose temporary flag is set as the right one; with no such
            // option, get throws IndexOutOfBoundsException and the test fails.
            while (!((CacheEntry) game.roundOptions.get(i).get(right)).temporary) {
                right++;
            }
            final int pick = right;
            // Polled because findViewHolderForAdapterPosition returns null until the RecyclerView
            // has bound that position.
            View option = QrSignIn.await(() -> options.findViewHolderForAdapterPosition(pick)).itemView;
            // The background must be a GradientDrawable; its fill is a ColorStateList, and the
            // default colour is what readable compares the text against.
            assertTrue(ShownRows.tappable(option) && ShownRows.readable(option.findViewById(R.id.item_answer_text), // a finger-sized
                    ((GradientDrawable) option.getBackground()).getColor().getDefaultColor())); // answer, its text readable on its fill
            option.performClick();
        }
        // Polls until resultDialog is non-null, which comes after the last answer.
        QrSignIn.await(() -> game.resultDialog);
        assertTrue(game.resultDialog.won);
        // rightScore must read 5, one point for each round.
        assertEquals("5", game.binding.rightScore.getText().toString());
        assertTrue(game.binding.rightHead.getWidth() > 10 && game.binding.leftHead.getWidth() > 10); // whose score is whose
        assertTrue(ShownRows.inWindow(game.resultDialog.bgImage)); // the result is not drawn over the game
    }

    @Test
    public void questionShowsInTheTitle() throws Exception {
        Intent gameIntent = gameIntent();
        CompetitionActivity game = Robolectric.buildActivity(CompetitionActivity.class, gameIntent).setup().get();
        assertEquals("How many legs has a spider?", game.binding.titleText.getText().toString());
    }

    /** Child 10001 picks a level and is matched: the intent that opens the game. */
    private Intent gameIntent() throws Exception {
        // Only user_id is set; the other fields keep their defaults.
        CompetitionUser me = new CompetitionUser();
        me.user_id = 10001;
        entrance = Robolectric.buildActivity(CompetitionEntranceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionEntranceActivity.class)
                        .putExtra("competition_user", me)).setup();
        ((CompetitionMatchBinding) entrance.get().binding).levelText.performClick();
        // The match screen starts asynchronously after the click, so the entrance's queue of
        // started activities is polled.
        Intent matchIntent = QrSignIn.await(() -> shadowOf(entrance.get()).getNextStartedActivity());
        // The controller is kept in the match field so that @After can destroy it.
        match = Robolectric.buildActivity(CompetitionMatchActivity.class, matchIntent).setup();
        Intent gameIntent = QrSignIn.await(() -> shadowOf(match.get()).getNextStartedActivity());
        return gameIntent;
    }
}
