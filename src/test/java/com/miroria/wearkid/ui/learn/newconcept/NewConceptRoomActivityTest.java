/*
 * Plays rounds of the words room against the content server, moving the main looper forward with
 * idle and idleFor so that delayed steps run. The first test wins a round by tapping answer row 1
 * and lets the award show. It then follows the result intent through a retry into a second room,
 * where row 0 is wrong, the fail pop appears, and another result follows. Each wait on a dialog or
 * intent goes through QrSignIn.await, and activities go through closeLater before @After closes
 * them and signs out. The second test starts a room from a round carrying only a uuid and expects
 * the room to finish at once.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.LoadingGroupBinding;
import app.ui.binding.NcRoomBaseBinding;
import app.ui.binding.RecyclerBinding;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import f.j.a.dialog.NoteExchangeDialog;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Practising a lesson from the start shows its question above the answers; tapping the right answer wins the round, and the award gives way to the result page with the words; trying again and answering wrong shows the fail pop, then the result. */
@RunWith(RobolectricTestRunner.class)
public class NewConceptRoomActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, on the content.server.port property or 0 when that property is
        // unset.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void rightAnswersWinAndOpenTheResult() throws Exception {
        NewConceptRoomActivity room = QrSignIn.closeLater(Robolectric.buildActivity(NewConceptRoomActivity.class,
                NewConceptLessonActivityTest.practise(NewConceptLessonActivityTest.lessonList(2))).setup()).get();
        NcRoomBaseBinding binding = (NcRoomBaseBinding) room.binding;
        assertEquals("What colour is the sky on a clear day?", binding.roomTitleText.getText().toString());
        // The three texts joined must read "1/1" for this one-question round.
        assertEquals("1/1", binding.roomCurrentText.getText() + ((TextView) room.findViewById(R.id.room_m)).getText().toString() + binding.roomSizeText.getText());
        // The loading view must be gone once the question is shown.
        assertFalse(binding.loadingView.isShown());
        // Row 1 of the answer list is the right answer, blue.
        View blue = HomeCards.row(((RecyclerBinding) room.answerPresenter.binding).recyclerView, 1);
        // getLocationInWindow fills each array with x at index 0 and y at index 1.
        int[] question = new int[2], answer = new int[2];
        binding.roomTitleText.getLocationInWindow(question);
        blue.getLocationInWindow(answer);
        // The answer's top y must be at least the question's top y plus its height. For example, a
        // question at y 40 that is 30 high puts the answer at y 70 or lower.
        assertTrue(ShownRows.inWindow(blue) && answer[1] >= question[1] + binding.roomTitleText.getHeight());
        // The answer text must be readable against the solid colour of the row's GradientDrawable.
        assertTrue(ShownRows.readable(blue.findViewById(R.id.item_answer_text), ((GradientDrawable) blue.getBackground()).getColor().getDefaultColor()));
        blue.performClick();
        // Moves the main looper 1200 ms ahead so the delayed reaction to the tap runs before the
        // award is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertNotNull(QrSignIn.await(() -> room.awardDialog));
        assertNotNull(room.awardDialog.findViewById(R.id.simple_award_root).getBackground()); // the award is on its panel, not over the question
        // A further 3 s lets the award give way and the result page start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent result = shadowOf(room).getNextStartedActivity();
        assertEquals(NewConceptResultActivity.class.getName(), result.getComponent().getClassName());
        // The end data travels under key_word_list: one success, a victory, one word.
        LearnRoundData.EndData end = (LearnRoundData.EndData) result.getSerializableExtra("key_word_list");
        assertEquals(1, end.success_count);
        assertTrue(end.victory);
        assertEquals(1, end.word_list.size());
        // The room finishes once it has started the result page.
        assertTrue(room.isFinishing());

        // Try again from the result page, then a wrong answer: the fail pop shows its word on its panel, then the result page
        NewConceptResultActivity results = QrSignIn.closeLater(Robolectric.buildActivity(NewConceptResultActivity.class, result).setup()).get();
        ((LoadingGroupBinding) results.binding).tvSubtitle.performClick();
        // Same pattern as the first attempt: peek leaves the room intent queued for the
        // getNextStartedActivity below.
        Object prompt = QrSignIn.await(() -> results.freeDialog != null ? results.freeDialog
                : results.costDialog != null ? results.costDialog : shadowOf(results).peekNextStartedActivity());
        if (prompt instanceof NoteExchangeDialog) {
            ((NoteExchangeDialog) prompt).listener.onRightClick((NoteExchangeDialog) prompt);
        }
        // The second room is built from the intent that the result page's retry started.
        NewConceptRoomActivity again = QrSignIn.closeLater(Robolectric.buildActivity(NewConceptRoomActivity.class,
                QrSignIn.await(() -> shadowOf(results).getNextStartedActivity())).setup()).get();
        HomeCards.row(((RecyclerBinding) again.answerPresenter.binding).recyclerView, 0).performClick(); // Green
        // The same 1200 ms lets the wrong answer's reaction run before the fail pop is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        TextView lost = QrSignIn.await(() -> again.gameFailDialog).findViewById(R.id.game_fail_tv);
        // Runs the remaining queued tasks so the fail pop is laid out before its text is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The fail text must be tappable and readable against its parent's ColorDrawable colour.
        assertTrue(ShownRows.tappable(lost) && ShownRows.readable(lost, ((ColorDrawable) ((View) lost.getParent()).getBackground()).getColor()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 s the lost round's result intent must carry victory false.
        assertFalse(((LearnRoundData.EndData) shadowOf(again).getNextStartedActivity().getSerializableExtra("key_word_list")).victory);
    }

    @Test
    public void roundWithoutQuestionsCloses() {
        // A round with only its uuid set, passed under the CalcRoundData extra.
        LearnRoundData round = new LearnRoundData();
        round.uuid = "round-without-questions";
        NewConceptRoomActivity room = Robolectric.buildActivity(NewConceptRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewConceptRoomActivity.class).putExtra("CalcRoundData", round)).setup().get();
        // The room must already be finishing right after setup.
        assertTrue(room.isFinishing());
    }
}
