/*
 * Plays one maths round. A signed-in entrance starts a round, and the room is built from the
 * intent it launched. The test checks the question, the first answer choice and a 1/1 counter
 * assembled from three text views. Tapping the first answer, the right one, should end the round
 * with one success, no failure, a win, 10 points and the result dialog showing. A second test
 * builds a room from a round with a uuid but no questions and expects it to finish at once.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.learn.calc.CalcEndViewModel;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.LoadingListBaseBinding;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A round the entrance starts shows the server's question; the right answer ends it as a win with points. */
@RunWith(RobolectricTestRunner.class)
public class CalcRoomActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void rightAnswerEndsTheRoundAsAWin() throws Exception {
        QrSignIn.signIn();
        CalcEntranceActivity entrance = Robolectric.buildActivity(CalcEntranceActivity.class).setup().get();
        QrSignIn.await(() -> entrance.roundData);
        entrance.startAnswer();
        // Polls for the intent, which the entrance starts only after its round request returns.
        Intent intent = QrSignIn.await(() -> shadowOf(entrance).getNextStartedActivity());
        CalcRoomActivity room = Robolectric.buildActivity(CalcRoomActivity.class, intent).setup().get();
        LoadingListBaseBinding binding = (LoadingListBaseBinding) room.binding;
        assertEquals("3 + 4 = ?", binding.titleText.getText().toString());
        assertEquals("7", room.answerAdapter.getItem(0).path);
        // The counter joins the current number, a separator view and the question count; with one
        // question it reads 1/1.
        assertEquals("1/1", ((TextView) room.findViewById(R.id.room_current_num)).getText() + ""
                + ((TextView) room.findViewById(R.id.room_m)).getText() + ((TextView) room.findViewById(R.id.room_q_size)).getText());
        // After 100 ms of looper time the loading view must be gone, so the answer rows can take
        // taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(binding.loadingView.isShown());
        ShownRows.firstRow(binding.recyclerList).performClick();
        // 1200 ms of looper time lets the room act on the answer before the end result is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // endData is the view model's result holder; await returns the first non-null Resource it
        // holds.
        Resource<LearnRoundData.EndData> end = QrSignIn.await(() -> ((CalcEndViewModel) room.viewModel).endData.getValue());
        assertEquals(1, end.data.success_count);
        assertEquals(0, end.data.fail_count);
        assertTrue(end.data.victory);
        // 10 is the points the server awards for this one-question win.
        assertEquals(10, end.data.integral);
        assertTrue(room.resultDialog.isShowing());
    }

    @Test
    public void roundWithoutQuestionsCloses() {
        // Only the uuid is set, so the round carries no questions for the room to ask.
        LearnRoundData round = new LearnRoundData();
        round.uuid = "round-without-questions";
        CalcRoomActivity room = Robolectric.buildActivity(CalcRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalcRoomActivity.class).putExtra("CalcRoundData", round)).setup().get();
        assertTrue(room.isFinishing());
    }
}
