/*
 * Checks the chapter list of the Han dynasty as seen by a signed-in child. openHan starts the
 * activity with the dynasty's id, name and chapter counts and waits until the adapter holds data.
 * The first test reads the rows and their buttons, and then opens practice for the first chapter.
 * It accepts any confirm dialog until the quiz intent appears and checks that the intent carries
 * the chapter id and a serialised round. The second test sends two victory broadcasts for the same
 * chapter and checks that the completed count in the title moves only once.
 */
package com.miroria.wearkid.history.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.history.databinding.AbstractChapterListBinding;
import app.home.model.PlaybackRecord;
import app.login.QrSignIn;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import com.miroria.wearkid.history.question.HistoryQuestionActivity;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import study.medal.QuizResult;

/** The dynasty's chapters (learn.json: Han = Paper, Silk Road) are listed under its name and count; practising one opens its quiz round. */
@RunWith(RobolectricTestRunner.class)
public class HistoryChapterActivityTest {

    @BeforeClass
    public static void startServer() {
        // Starts the content server on the port from content.server.port, or 0 if the property is
        // unset.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void chaptersListedAndPractiseOpensTheQuiz() throws Exception {
        HistoryChapterActivity activity = openHan();
        PlaybackRecord paper = (PlaybackRecord) activity.bindings.adapter.getData().get(0);
        assertEquals("Paper", paper.name);
        assertEquals("Silk Road", ((PlaybackRecord) activity.bindings.adapter.getData().get(1)).name);
        // Built from the key_dynasty_name, key_complete_chapter_count and key_total_chapter_count
        // extras set in openHan.
        assertEquals("Han: 0/2 chapters", ((AbstractChapterListBinding) activity.binding).chapterTitle.getText().toString());
        // getChildAt returns null until the RecyclerView has laid out a row, so the wait ends only
        // once a row is attached.
        View row = QrSignIn.await(() -> activity.bindings.recyclerView.getChildAt(0)); // laid out on screen
        assertEquals("Listen", ((TextView) row.findViewById(R.id.item_history_chapter_listen_track)).getText().toString());
        assertEquals("Practice", ((TextView) row.findViewById(R.id.item_history_chapter_practice)).getText().toString());
        HistoryChapterActivity.openPractice(activity, paper);
        // On each call the lambda confirms any dialog that is showing and then returns the next
        // started activity, which stays null until the quiz is launched.
        Intent quiz = QrSignIn.await(() -> {
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.listener.onRightClick(activity.dialog); // "free round" / "spend notes" dialog
            }
            return shadowOf(activity).getNextStartedActivity();
        });
        assertEquals(HistoryQuestionActivity.class.getName(), quiz.getComponent().getClassName());
        // 101 is the id of the Paper chapter in the server data, and Paper was the chapter
        // practised above.
        assertEquals(101L, quiz.getLongExtra("key_chapter_id", 0));
        // The round travels as a JSON string extra and is parsed back into a QuizResult to read
        // its first question.
        QuizResult round = JsonUtils.fromJson(QuizResult.class, quiz.getStringExtra("key_history_round_start"));
        assertEquals("Who invented paper in old China?", round.questionList.get(0).question);
    }

    @Test
    public void winningAChapterAgainKeepsTheCount() throws Exception {
        HistoryChapterActivity activity = openHan();
        // Both broadcasts name the same chapter, 101 of dynasty 1, so they repeat a victory rather
        // than adding a second chapter.
        for (int round = 0; round < 2; round++) { // Paper practised and won twice
            LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(new Intent("action_chapter_victory")
                    .putExtra("key_dynasty_id", 1L).putExtra("key_chapter_id", 101L));
            // LocalBroadcastManager delivers through a main-looper handler, so the looper is idled
            // to run the receiver before the next send.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Starting from 0/2, two wins of one chapter must give 1/2 and not 2/2.
        assertEquals("Han: 1/2 chapters", ((AbstractChapterListBinding) activity.binding).chapterTitle.getText().toString());
    }

    /** Signed in, opens Han's chapters (none completed) and waits for the list. */
    private static HistoryChapterActivity openHan() throws Exception {
        QrSignIn.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryChapterActivity.class)
                .putExtra("key_dynasty_id", 1L).putExtra("key_dynasty_name", "Han")
                .putExtra("key_total_chapter_count", 2).putExtra("key_complete_chapter_count", 0);
        HistoryChapterActivity activity = Robolectric.buildActivity(HistoryChapterActivity.class, intent).setup().get();
        // The lambda yields null while the adapter is empty and true afterwards, so the return
        // waits for the server's chapters.
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        return activity;
    }
}
