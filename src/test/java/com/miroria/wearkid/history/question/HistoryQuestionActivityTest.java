/*
 * Plays a quiz round of a Han chapter and checks the outcome of submitting it. answerRound signs
 * in and loads a round through ChapterViewModel, as the chapter page does. It then starts
 * HistoryQuestionActivity with that round and taps an option for each of the two questions,
 * choosing the right or a wrong one. The right-answer test waits for the view model's result and
 * checks the win and the points. The wrong-answer test waits for the fail dialog and checks that
 * no result dialog was created.
 */
package com.miroria.wearkid.history.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.history.chapter.viewmodel.ChapterViewModel;
import app.history.databinding.AbstractQuestionBinding;
import app.history.databinding.AbstractQuestionContentBinding;
import app.history.question.model2.HistoryQuestion;
import app.home.model.PlaybackRecord;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.util2.JsonUtils;
import com.miroria.wearkid.pro.R;
import history.question.ui.HistoryQuestionViewModel;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import study.medal.MedalReward;

/** A round of a Han chapter (learn.json) is submitted: all right wins the points, all wrong loses with the fail dialog. */
@RunWith(RobolectricTestRunner.class)
public class HistoryQuestionActivityTest {

    @BeforeClass
    public static void startServer() {
        // The server port comes from content.server.port, or 0 if that property is unset.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void rightAnswersAreSubmittedAndWin() throws Exception {
        HistoryQuestionActivity quiz = answerRound(102, true);
        AbstractQuestionBinding page = (AbstractQuestionBinding) quiz.binding;
        // Both readable checks use the same colour argument, 0xFFFFF3DB, against the question text
        // and the round counter.
        assertTrue(ShownRows.inWindow(page.decorateView) && ShownRows.readable(page.questionText, 0xFFFFF3DB)); // replay, question on the page
        assertTrue(ShownRows.readable(page.roundText, 0xFFFFF3DB)); // and the round counter
        HistoryQuestionViewModel vm = (HistoryQuestionViewModel) HistoryQuestionActivity.getViewModel(quiz);
        // The lambda yields null until resultLiveData holds a value, then returns its data, the
        // MedalReward.
        MedalReward result = QrSignIn.await(() -> vm.resultLiveData.getValue() == null ? null : vm.resultLiveData.getValue().data);
        // Two questions were answered right in answerRound, so the count is 2.
        assertEquals(2, vm.correctCount);
        assertTrue(result.isVictory());
        assertEquals(10, result.getIntegral());
    }

    @Test
    public void wrongAnswersLoseWithTheFailDialog() throws Exception {
        HistoryQuestionActivity quiz = answerRound(101, false);
        // The lambda returns the failDialog field, which stays null until the activity creates the
        // dialog.
        QrSignIn.await(() -> quiz.failDialog);
        assertTrue(quiz.failDialog.isShowing());
        assertTrue(((View) quiz.failDialog.findViewById(R.id.tv_competition_result_des).getParent()).getBackground() != null); // not over the quiz
        assertEquals(0, ((HistoryQuestionViewModel) HistoryQuestionActivity.getViewModel(quiz)).correctCount);
        // A lost round shows only the fail dialog, so resultDialog must stay null.
        assertNull(quiz.resultDialog);
    }

    /** Starts a round of a Han chapter as the chapter page does, opens the quiz and answers every question. */
    private static HistoryQuestionActivity answerRound(long chapterId, boolean right) throws Exception {
        QrSignIn.signIn();
        Application app = RuntimeEnvironment.getApplication();
        ChapterViewModel chapter = new ChapterViewModel(app);
        // The PlaybackRecord is parsed from JSON holding only the chapter id, and dynasty 1 is
        // passed alongside it.
        chapter.loadRound(1, JsonUtils.fromJson(PlaybackRecord.class, "{\"id\":" + chapterId + "}"));
        // Waits until roundData holds a value, because its round is read on the next line.
        QrSignIn.await(() -> chapter.roundData.getValue());
        // Started from the application context, so the intent is read back from the application's
        // shadow.
        HistoryQuestionActivity.start(app, 1, chapterId, chapter.roundData.getValue().data.round, true);
        HistoryQuestionActivity quiz = Robolectric.buildActivity(HistoryQuestionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView options = ((AbstractQuestionContentBinding) quiz.questionListHelper.binding).recyclerView;
        for (int i = 0; i < 2; i++) {
            // The first adapter item is taken as the current question, and its index field gives
            // the position of the right option.
            int answer = ((HistoryQuestion) quiz.questionListHelper.adapter.getData().get(0)).index;
            // A measure and layout pass makes view holders exist for
            // findViewHolderForAdapterPosition.
            options.measure(0, 0);
            options.layout(0, 0, 320, 640);
            // With three options, (answer + 1) % 3 is always a different option, e.g. answer 2
            // gives position 0.
            options.findViewHolderForAdapterPosition(right ? answer : (answer + 1) % 3).itemView.performClick();
            // Idling the main looper for 1.3 seconds of posted time lets the delayed step to the
            // next question run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            Thread.sleep(1100); // option taps within a second are ignored
        }
        return quiz;
    }
}
