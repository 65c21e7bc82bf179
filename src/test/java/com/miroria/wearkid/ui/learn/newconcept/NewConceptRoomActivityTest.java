package com.miroria.wearkid.ui.learn.newconcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.learn.concept.NewConceptLessonViewModel;
import app.login.QrSignIn;
import app.ui.binding.NcRoomBaseBinding;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Answering a lesson's words right wins the round; the award then gives way to the result page with the words. */
@RunWith(RobolectricTestRunner.class)
public class NewConceptRoomActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void rightAnswersWinAndOpenTheResult() throws Exception {
        QrSignIn.signIn();
        NewConceptLessonViewModel lessons = new NewConceptLessonViewModel(RuntimeEnvironment.getApplication());
        lessons.loadRound(12);
        Resource<LearnRoundData> round = QrSignIn.await(lessons.roundData2::getValue);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewConceptRoomActivity.class)
                .putExtra("CalcRoundData", round.data).putExtra("lessonId", 12L).putExtra("title", "Animals");
        NewConceptRoomActivity room = Robolectric.buildActivity(NewConceptRoomActivity.class, intent).setup().get();
        NcRoomBaseBinding binding = (NcRoomBaseBinding) room.binding;
        assertEquals("'Apple' in English starts with...", binding.roomTitleText.getText().toString());
        room.answerPresenter.listener.onItemClick(room.answerOptions.get(0).get(0), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("Which animal says moo?", binding.roomTitleText.getText().toString());
        room.answerPresenter.listener.onItemClick(room.answerOptions.get(1).get(1), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertNotNull(QrSignIn.await(() -> room.awardDialog));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent result = shadowOf(room).getNextStartedActivity();
        assertEquals(NewConceptResultActivity.class.getName(), result.getComponent().getClassName());
        LearnRoundData.EndData end = (LearnRoundData.EndData) result.getSerializableExtra("key_word_list");
        assertEquals(2, end.success_count);
        assertTrue(end.victory);
        assertEquals(2, end.word_list.size());
        assertTrue(room.isFinishing());
    }
}
